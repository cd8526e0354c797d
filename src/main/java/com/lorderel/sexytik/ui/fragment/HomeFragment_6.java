/*
 * Reuses HomeFragment_1's layout and sets its title from Menu_6.
 */
package com.lorderel.sexytik.ui.fragment;

import com.lorderel.sexytik.R;

public class HomeFragment_6 extends HomeFragment_1 {
    @Override
    protected int category() {
        return R.string.Menu_6;
    }
}
