/*
 * Inflates the tab page layout and, when arguments are present, sets its title text. The title is
 * the string stored in the arguments under a key produced by StringCrypto.decrypt.
 */
package com.quavafen.stepaward.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringCrypto;

/**
 * Base of the app's fragments. Its page shows the title the main screen hands it in its arguments.
 */
public class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        Bundle args = getArguments();
        // Without arguments the title keeps the layout's own text. If the key is absent, getString
        // returns null, and TextView shows null as empty text.
        if (args != null) {
            ((TextView) view.findViewById(R.id.tv_tab_title)).setText(args.getString(StringCrypto.decrypt("")));
        }
        return view;
    }
}
