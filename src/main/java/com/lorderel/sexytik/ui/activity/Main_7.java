/*
 * Gives Main_1 a new HomeFragment_7 on each call, so each home content it asks for is a fresh
 * fragment titled by Menu_7.
 */
package com.lorderel.sexytik.ui.activity;

import androidx.fragment.app.Fragment;

import com.lorderel.sexytik.ui.fragment.HomeFragment_7;

/** The screen of Main_1, with HomeFragment_7 as its home content. */
public class Main_7 extends Main_1 {
    @Override
    protected Fragment newHomeFragment() {
        return new HomeFragment_7();
    }
}
