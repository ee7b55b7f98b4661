/*
 * Builds paths under a FeedBack folder in the app's external files directory and creates, reads
 * and writes small text files there, such as the identifier file. The path helpers only build
 * strings, and createFile makes any missing folders, which writeFile does not. The I/O methods
 * catch their I/O exceptions and print them instead of throwing, so callers see failure as a null
 * read or a missing file.
 */
package com.example.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileUtil {
    public static final String FILENAME =".uid.txt";
    public static final String FILEPATH = "/FeedBack";
    public static final String CHATDATA = "CHATDATA.txt";
    /**
     * 获取APP实际反馈意见的路径
     * @param ctx
     * @return
     */
    public static String getPathStringFeedback(Context ctx){
        // getExternalFilesDir(null) can return null when shared storage is unavailable, and
        // concatenation then yields "null/FeedBack".
        String pathFeedback = ctx.getExternalFilesDir(null)+FILEPATH;
        return pathFeedback;
    }

    /**
     * 获取APP实际反馈意见的路径
     * @param ctx
     * @param productVersion
     * @return
     */
    public static String getPathStringProduct(Context ctx,String productVersion){
        // For example, productVersion "1.2" gives the FeedBack path followed by "/1.2". No folder
        // is created here.
        String pathFeedback = getPathStringFeedback(ctx)+"/"+productVersion;
        return pathFeedback;
    }

    /**
     * 判断文件是否存在
     * @param context
     * @param FileName
     * @return
     */
    public static boolean isFileExist(Context context, String FileName){
        // Looks only in the FeedBack folder, whatever path the other methods are given.
        String path = getPathStringFeedback(context);
        File myFile = new File(path, FileName);
        if(myFile.exists()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 创建文件
     * @param path
     * @param FileName
     */
    public static void createFile(String path,String FileName){
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                // mkdirs also creates missing parents. Its result is ignored, so a failure shows
                // up only when createNewFile throws.
                dir.mkdirs();
            }
            dir = new File(path + "/" + FileName);
            if (!dir.exists()) {
                // An existing file is left untouched, so repeated calls don't truncate it.
                dir.createNewFile();
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 读出文件字符串
     * @param FilePath
     * @param FileName
     * @return
     */
    public static String readFile(String FilePath,String FileName){
        String Str = null;
        try {
            File fileName = new File(FilePath,FileName);

            BufferedReader fileReader = new BufferedReader(new FileReader(fileName));
            StringBuffer buffer = new StringBuffer();
            String str = null;
            // readLine strips line terminators and the lines are joined with no separator, so
            // "ab\ncd" reads back as "abcd".
            while ((str = fileReader.readLine()) != null) {
                buffer.append(str);
            }
            // 获取文件中存储的内容
            Str = buffer.toString();
            fileReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Str;
    }



    /**
     * 写入str字符串到filePath filename
     * @param str
     * @param filePath
     * @param filename
     */
    public static void writeFile(String str,String filePath,String filename){
        try {
            File FILE_NAME = new File(filePath,filename);
            // FileOutputStream without append truncates the file, so each write replaces its whole
            // content. Text is written as UTF-8.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(FILE_NAME), "utf-8");
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(str);
            bufferedWriter.flush();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("MainActivity", "" + e);
        }

    }



}
