/*
 * Hands Main_1 a fresh HomeFragment_8 on each call, so every home content it builds is titled by
 * Menu_8.
 */
package com.lorderel.sexytik.ui.activity;

import androidx.fragment.app.Fragment;

import com.lorderel.sexytik.ui.fragment.HomeFragment_8;

/** The screen of Main_1, with HomeFragment_8 as its home content. */
public class Main_8 extends Main_1 {
    @Override
    protected Fragment newHomeFragment() {
        return new HomeFragment_8();
    }
}
