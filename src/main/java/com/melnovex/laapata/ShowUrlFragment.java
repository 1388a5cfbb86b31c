/*
 * Shows a web page under a title, reading both from the fragment's arguments under the keys name
 * and url. Whoever creates it must set those arguments before it is shown.
 */
package com.melnovex.laapata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ShowUrlFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.show_url, container, false);
        ((TextView) v.findViewById(R.id.title)).setText(getArguments().getString("name"));
        WebView webView = v.findViewById(R.id.web_view);
        webView.loadUrl(getArguments().getString("url"));
        return v;
    }
}
