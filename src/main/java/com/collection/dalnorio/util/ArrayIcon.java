/*
 * Runs the logic of a square sliding-tile puzzle over two parallel lists: numbers 0 to size-1,
 * where the value size-1 marks the blank, and matching Icon entries for display.
 * getNumberArrayList shuffles until isSoluble accepts the order, getIconArrayList maps it to
 * drawables, swapItem moves a tile beside the blank, isSuccess checks ascending order and goBack
 * swaps two cells back. Each move swaps the same positions in both lists, which keeps them
 * aligned.
 */
package com.collection.dalnorio.util;

import android.util.Log;

import com.collection.dalnorio.R;

import java.util.ArrayList;
import java.util.Collections;

public class ArrayIcon {

    /**
     * Non-blank values 0 to size-2 index this array directly, so it covers boards of up to 16
     * cells.
     */
    public static final int[] icons = {R.drawable.number_1, R.drawable.number_2, R.drawable.number_3,
            R.drawable.number_4, R.drawable.number_5, R.drawable.number_6, R.drawable.number_7,
            R.drawable.number_8, R.drawable.number_9, R.drawable.number_10, R.drawable.number_11,
            R.drawable.number_12, R.drawable.number_13, R.drawable.number_14, R.drawable.number_15,
            R.drawable.number_16};

    /**
     * Counts pairs i<j whose values are out of order, ignoring the blank (value size-1); for [1,
     * 0, 3, 2] the blank is 3 and only the pair (1, 0) counts, giving 1.
     */
    private static int getInversionCount(ArrayList<Integer> numberArrayList) {
        int count = 0;
        int blank = numberArrayList.size() - 1;
        for (int i = 0; i < numberArrayList.size() - 1; i++) {
            if (numberArrayList.get(i) == blank) {
                continue;
            }
            for (int j = i + 1; j < numberArrayList.size(); j++) {
                if (numberArrayList.get(j) == blank) {
                    continue;
                }
                if (numberArrayList.get(i) > numberArrayList.get(j)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Expects a square size. An odd width needs an even inversion count; an even width combines
     * the blank's row with the inversion count.
     */
    private static boolean isSoluble(ArrayList<Integer> numberArrayList) {
        int size = numberArrayList.size();
        int n = (int) Math.sqrt(size);
        // An odd width with odd inversions falls through and, because n is odd, reaches the final
        // false.
        if (n % 2 != 0 && getInversionCount(numberArrayList) % 2 == 0) {
            return true;
        }

        // Finds the blank's index; a list without the blank value is rejected.
        int blank = -1;
        for (int i = 0; i < size; i++) {
            if (numberArrayList.get(i) == size - 1) {
                blank = i;
            }
        }

        if (blank == -1) {
            return false;
        } else if (n % 2 == 0) {
            // blank / n is the blank's row from the top. For the 2x2 list [1, 0, 3, 2] the row is
            // 1 and the inversions are 1, so 1 + 1 - 1 is odd and the list is rejected. A negative
            // sum still gives 0 in Java only when it is even, so the parity test holds.
            if ((blank / n + getInversionCount(numberArrayList) - (n - 1)) % 2 == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * size must be a positive perfect square; with size 0 no order passes isSoluble and the loop
     * never ends.
     */
    public static ArrayList<Integer> getNumberArrayList(int size) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(i);
        }

        do {
            Collections.shuffle(list);
        } while (!isSoluble(list));

        return list;
    }

    public static ArrayList<Icon> getIconArrayList(ArrayList<Integer> numberList) {
        if (numberList == null || numberList.isEmpty()) {
            return null;
        }

        ArrayList<Icon> list = new ArrayList<>();
        for (int i = 0; i < numberList.size(); i++) {
            // The blank gets its own drawable. Other cells' descriptions number the position (i +
            // 1), not the tile value.
            if (numberList.get(i) == numberList.size() - 1) {
                list.add(new Icon(R.drawable.blank, "图片：空白"));
            }else {
                list.add(new Icon(icons[numberList.get(i)], "图片：" + (i + 1)));
            }
        }

        return list;
    }

    /**
     * 将当前项移动到空白
     * 如果当前项与空白不相邻返回－1，否则返回空白的位置
     */
    public static int swapItem(ArrayList<Integer> numberArrayList, ArrayList<Icon> iconArrayList,
                               int currentPosition, int blankPosition) {
        final int N = (int) Math.sqrt(iconArrayList.size());
        boolean isOnLeft = false;
        // blankPosition % N != 0 keeps the blank off the first column, so the cell to its left is
        // on the same row; with N = 3 and the blank at 3, position 2 ends the row above and is
        // rejected.
        if (currentPosition == blankPosition - 1 && blankPosition % N != 0) {
            isOnLeft = true;
        }
        boolean isOnRight = false;
        // Likewise the blank must not sit in the last column for blankPosition + 1 to be its right
        // neighbour.
        if (currentPosition == blankPosition + 1 && (blankPosition + 1) % N != 0) {
            isOnRight = true;
        }
        boolean isAbove = false;
        if (currentPosition == blankPosition - N) {
            isAbove = true;
        }
        boolean isBottom = false;
        if (currentPosition == blankPosition + N) {
            isBottom = true;
        }
        if (isOnLeft || isOnRight || isAbove || isBottom) {
            Log.i("Ceshi", "swapItem: isOnLeft=" + isOnLeft);
            Log.i("Ceshi", "swapItem: isOnRight=" + isOnRight);
            Log.i("Ceshi", "swapItem: isAbove=" + isAbove);
            Log.i("Ceshi", "swapItem: isBottom=" + isBottom);

            Icon temp = iconArrayList.get(currentPosition);
            iconArrayList.set(currentPosition, iconArrayList.get(blankPosition));
            iconArrayList.set(blankPosition, temp);

            int tempInt = numberArrayList.get(currentPosition);
            numberArrayList.set(currentPosition, numberArrayList.get(blankPosition));
            numberArrayList.set(blankPosition, tempInt);
        }else {
            blankPosition = -1;
        }

        // After a move the returned index is where the blank was, which now holds the tile. The
        // blank itself is now at currentPosition, which the caller must track.
        return blankPosition;
    }

    /**
     * Solved means strictly ascending order, which puts the blank value last.
     */
    public static boolean isSuccess(ArrayList<Integer> numberArrayList) {
        for (int i = 0; i < numberArrayList.size() - 1; i++) {
            if (numberArrayList.get(i) > numberArrayList.get(i + 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Swaps the two cells in both lists with no adjacency check, so passing the positions of the
     * last swapItem call undoes that move.
     */
    public static void goBack(ArrayList<Integer> numberArrayList, ArrayList<Icon> iconArrayList, int currentPosition, int lastPosition) {
        Icon temp = iconArrayList.get(currentPosition);
        iconArrayList.set(currentPosition, iconArrayList.get(lastPosition));
        iconArrayList.set(lastPosition, temp);

        int tempInt = numberArrayList.get(currentPosition);
        numberArrayList.set(currentPosition, numberArrayList.get(lastPosition));
        numberArrayList.set(lastPosition, tempInt);
    }
}
