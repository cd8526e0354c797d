/*
 * Inflates fragment_home and sets its title to the string resource that category() returns;
 * subclasses override only category() to choose their menu string.
 */
package com.lorderel.sexytik.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorderel.sexytik.R;

/**
 * Home content of category 1: its name in fragment_home's title. HomeFragment_2 … _8 only name
 * their own category.
 */
public class HomeFragment_1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would add it twice.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        TextView title = view.findViewById(R.id.title);
        // setText(int) looks the id up as a string resource, so category() must return a string
        // resource id, not a number to print.
        title.setText(category());
        return view;
    }

    /**
     * Overridden by HomeFragment_2 to _8, each returning its own Menu_n.
     */
    protected int category() {
        return R.string.Menu_1;
    }
}
