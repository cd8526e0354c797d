/*
 * Keeps HomeFragment_1's layout, titled here by the Menu_5 string.
 */
package com.lorderel.sexytik.ui.fragment;

import com.lorderel.sexytik.R;

public class HomeFragment_5 extends HomeFragment_1 {
    @Override
    protected int category() {
        return R.string.Menu_5;
    }
}
