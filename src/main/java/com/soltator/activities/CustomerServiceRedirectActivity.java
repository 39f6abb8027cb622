/*
 * Handles a customer-service deep link: a non-empty article parameter opens a support article,
 * otherwise a non-empty section parameter starts a support chat with default topic and audience,
 * and in every case the activity then finishes at once.
 */
package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import support.salesforce.SalesforceSupport;
import support.salesforce.SupportAudience;
import support.salesforce.SupportTopic;

import network.NetworkUtils;

@SuppressWarnings("unused")
public class CustomerServiceRedirectActivity extends BaseActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Uri data = getIntent().getData();
        if (data != null)
        {
            if("vivinocustomerservice".equals(data.getScheme()))
            {
                if (!TextUtils.isEmpty(data.getQueryParameter("article")))
                {
                    try
                    {
                        // Any exception from this line is swallowed, so a bad article value still
                        // ends in supportFinishAfterTransition below.
                        NetworkUtils.openSupportArticle(this, android.support.v4.media.e_2.m(data.getQueryParameter("article")));
                    }
                    catch (Exception ex)
                    {
                        // Ignored
                    }
                }
                else if(!TextUtils.isEmpty(data.getQueryParameter("section")))
                {
                    data.getQueryParameter("section");
                    SalesforceSupport.startChat(this, SupportTopic.DEFAULT,SupportAudience.DEFAULT);
                }
            }
        }
        supportFinishAfterTransition();
    }
}
