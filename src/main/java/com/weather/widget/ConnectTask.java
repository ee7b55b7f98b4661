package com.weather.widget;

import android.os.AsyncTask;
import android.os.Bundle;

import com.weather.widget.util.Transport;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Fetches one answer of the weather server off the main thread. Flag 104: the parameter is the
 * typed city and the answer is the city search's JSON; any other flag (102): the parameter is a
 * forecast URL and the answer is the decoded forecast JSON.
 */
public class ConnectTask extends AsyncTask<String, Void, String> {
    public static final int FLAG_SEARCH_PLACES = 104;

    private AsyncResponseCallBack responseCallBack;
    private int flag;
    private Exception error;

    public void setResponseCallBack(AsyncResponseCallBack responseCallBack) {
        this.responseCallBack = responseCallBack;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String result;
            if (flag == FLAG_SEARCH_PLACES) {
                byte[] bytes = Transport.getBytes(YahooWeatherApiHandler.buildPlaceSearchStartsWithUrl(null, params[0]), new Bundle());
                result = bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
            } else {
                result = YahooWeatherApiHandler.reqOpenWeather(params[0]);
            }
            if (result == null) {
                throw new IOException("no answer from " + params[0]);
            }
            return result;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (responseCallBack == null) {
            return;
        }
        if (error != null) {
            responseCallBack.asyncRequestError(error);
        } else {
            responseCallBack.asyncRequestSuccess(result, flag);
        }
    }

    public interface AsyncResponseCallBack {
        void asyncRequestSuccess(String response, int flag);

        void asyncRequestError(Exception e);
    }
}
