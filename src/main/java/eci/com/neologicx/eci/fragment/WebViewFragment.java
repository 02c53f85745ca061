/*
 * Shows one web page in a WebView, chosen by the "type" string in the fragment's arguments. Each
 * known type maps to a fixed address. Two types, "english" and "hindi", wrap a PDF address in a
 * query to an online document viewer so that the WebView can render the PDF.
 */
package eci.com.neologicx.eci.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import eci.com.neologicx.eci.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewFragment extends Fragment {
    public WebViewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);

        final WebView web_view = (WebView) rootView.findViewById(R.id.web_view);
        // The arguments must carry a "type" string before the view is created. A null type would
        // throw at the first comparison.
        final String type = getArguments().getString("type");


        // These are separate checks rather than an else-if chain. The type strings are all
        // distinct, so at most one matches, and an unknown type leaves the WebView blank. The
        // comparison ignores case, so "Manipur" and "manipur" both match.
        if (type.equalsIgnoreCase("suvidha")) {
            web_view.loadUrl("https://apps.mgov.gov.in/downloadfiledirect.do?apkname=Suvidha&appid=1317");
        }

        if (type.equalsIgnoreCase("samadhan")) {
            web_view.loadUrl("https://drive.google.com/file/d/0Bxy6uGu9uGVqSkRzSEw4c1BJOVk/view?usp=sharing");
        }
        if (type.equalsIgnoreCase("nomination")) {
            web_view.loadUrl("http://eci.nic.in/eci_main1/nomination_forms.aspx");
        }
        if (type.equalsIgnoreCase("schedule")) {
            web_view.loadUrl("http://eci.nic.in/eci_main1/AE2017/index.html");
        }
        if (type.equalsIgnoreCase("press")) {
            web_view.loadUrl("http://eci.nic.in/m/Press_Release2016.html");
        }
        if (type.equalsIgnoreCase("punjab_photo")) {
            web_view.loadUrl("http://ceopunjab.nic.in/English/displayimage.aspx");
        }
        if (type.equalsIgnoreCase("punjab_video")) {
            web_view.loadUrl("http://ceopunjab.nic.in/English/frmVideo.aspx");
        }
        if (type.equalsIgnoreCase("up_photo")) {
            web_view.loadUrl("http://ceouttarpradesh.nic.in/photoGallery.aspx");
        }
        if (type.equalsIgnoreCase("up_video")) {
            web_view.loadUrl("http://ceouttarpradesh.nic.in/video_new.aspx");
        }
        if (type.equalsIgnoreCase("goa")) {
            web_view.loadUrl("http://www.ceogoa.nic.in/appln/UIL/SveepPlans.aspx");
        }


        if (type.equalsIgnoreCase("Manipur")) {
            web_view.loadUrl("http://www.ceomanipur.nic.in/Sveep/index.html");
        }
        if (type.equalsIgnoreCase("Uttarakhand")) {
            web_view.loadUrl("http://ceo.uk.gov.in/pages/view/252-sveep");
        }

        if (type.equalsIgnoreCase("english")) {
            try {
                String urlEncoded = URLEncoder.encode("http://eci.nic.in/eci_main/MCC-ENGLISH_28022014.pdf", "UTF-8");
                String url = "http://docs.google.com/viewer?url=" + urlEncoded;
                web_view.loadUrl(url);

            } catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this catch exists only because
                // the checked exception must be handled.
                e.printStackTrace();
            }

        }
        if (type.equalsIgnoreCase("hindi")) {
            try {
                // Same wrapping as the "english" case, applied to the Hindi PDF.
                String urlEncoded = URLEncoder.encode("http://eci.nic.in/eci_main/MCC-HINDI_28022014.pdf", "UTF-8");
                String url = "http://docs.google.com/viewer?url=" + urlEncoded;
                web_view.loadUrl(url);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }


        // loadUrl returns at once and the page loads in the background, so the view is returned
        // before any content appears.
        return rootView;
    }

}
