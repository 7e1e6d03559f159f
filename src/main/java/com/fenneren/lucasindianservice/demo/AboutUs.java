/*
 * Builds an About screen. Three WebViews always show fixed HTML from string resources, and three
 * more hold collapsible sections for reach, service and brands. Tapping a section's image flips a
 * boolean field and sets that section's WebView to VISIBLE or GONE. On KitKat and later, the
 * change is animated inside the about_body container. Back closes the screen, and home restarts
 * Home_Activity as a fresh task.
 */
package com.fenneren.lucasindianservice.demo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import home.Home_Activity;

public class AboutUs extends AppCompatActivity {

    /**
     * Container handed to beginDelayedTransition, so visibility changes of any child inside it are
     * animated rather than applied instantly.
     */
    private ViewGroup viewGroup;
    private WebView webview1,webview2,webview3;
    /**
     * One flag per collapsible section. Each starts false, so the first tap on a section's image
     * sets it true and shows the text.
     */
    private boolean visibleReach,visibleService,visibleBrands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        webview1=(WebView)findViewById(R.id.webview1);
        webview2=(WebView)findViewById(R.id.webview2);
        webview3=(WebView)findViewById(R.id.webview3);
        viewGroup=(ViewGroup)findViewById(R.id.about_body);
        ImageView back = (ImageView) findViewById(R.id.about_back);
        ImageView home = (ImageView) findViewById(R.id.about_home);
        ImageView ourReach = (ImageView)findViewById(R.id.our_reach);
        ImageView ourService = (ImageView)findViewById(R.id.our_service);
        ImageView ourBrands = (ImageView)findViewById(R.id.our_brands);
        final WebView aboutReach = (WebView)findViewById(R.id.our_reach_text);
        final WebView aboutBrands = (WebView)findViewById(R.id.our_brands_text);
        final WebView aboutService = (WebView)findViewById(R.id.our_service_text);

        // Each WebView renders an HTML string resource as UTF-8. The background is then set to the
        // about-us colour so it matches the rest of the screen.
        webview1.loadData(getString(R.string.about1),"text/html; charset=utf-8","utf-8");
        webview1.setBackgroundColor(getResources().getColor(R.color.aboutusbackground));
        webview2.loadData(getString(R.string.about2),"text/html; charset=utf-8","utf-8");
        webview2.setBackgroundColor(getResources().getColor(R.color.aboutusbackground));
        webview3.loadData(getString(R.string.about3),"text/html; charset=utf-8","utf-8");
        webview3.setBackgroundColor(getResources().getColor(R.color.aboutusbackground));

        aboutReach.loadData(getString(R.string.about4),"text/html; charset=utf-8","utf-8");
        aboutReach.setBackgroundColor(getResources().getColor(R.color.aboutusbackground));
        aboutBrands.loadData(getString(R.string.about5),"text/html; charset=utf-8","utf-8");
        aboutBrands.setBackgroundColor(getResources().getColor(R.color.aboutusbackground));
        aboutService.loadData(getString(R.string.about6),"text/html; charset=utf-8","utf-8");
        aboutService.setBackgroundColor(getResources().getColor(R.color.aboutusbackground));

        ourReach.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The transition must begin before the visibility change so that change is
                // captured. The version check skips the animation where the android.transition API
                // does not exist, and the toggle still works there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(viewGroup);
                }
                // Flip, then apply: false becomes true and gives VISIBLE, and a second tap gives
                // false and GONE, which also frees the space in the layout.
                visibleReach = !visibleReach;
                aboutReach.setVisibility(visibleReach ? View.VISIBLE: View.GONE);
            }
        });
        ourService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(viewGroup);
                }
                visibleService = !visibleService;
                aboutService.setVisibility(visibleService ? View.VISIBLE: View.GONE);
            }
        });
        ourBrands.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(viewGroup);
                }
                visibleBrands = !visibleBrands;
                aboutBrands.setVisibility(visibleBrands ? View.VISIBLE: View.GONE);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to whichever activity opened this one.
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Home_Activity
                // becomes the only activity and Back from it will not return here.
                Intent intent = new Intent(AboutUs.this,Home_Activity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
