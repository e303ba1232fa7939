package com.dorvinex.moflowers.library;

/**
 * One slice of the spin wheel: the text drawn on it and its fill colour.
 */
public class LuckyItem {
    public String text;
    public int color;
}
