/*
 * Shows HomeFragment_1's layout with the Menu_7 string as its title.
 */
package com.lorderel.sexytik.ui.fragment;

import com.lorderel.sexytik.R;

public class HomeFragment_7 extends HomeFragment_1 {
    @Override
    protected int category() {
        return R.string.Menu_7;
    }
}
