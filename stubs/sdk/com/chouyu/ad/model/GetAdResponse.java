// Stand-in for the Chouyu native-ad SDK: an ad answer; its Rows report events and open the landing page.
package com.chouyu.ad.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class GetAdResponse {
    private final Rows rows;

    public GetAdResponse(Rows rows) {
        this.rows = rows;
    }

    public Rows getRows() {
        return rows;
    }

    public static class Rows {
        private final int slot;

        public Rows(int slot) {
            this.slot = slot;
        }

        private static String server() {
            return System.getProperty("xs.server", "http://localhost:8080/");
        }

        public String getImgUrl() {
            return server() + "img/cy_" + slot + ".png";
        }

        public String getTitle() {
            return "抽鱼广告" + slot;
        }

        public String getIntro() {
            return "抽鱼广告位 " + slot;
        }

        public void uploadShowEvent(Context context) {
            Log.i("Chouyu", "show " + slot);
        }

        public void uploadClickEvent() {
            Log.i("Chouyu", "click " + slot);
        }

        public void openLandingPage(Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(server() + "landing/cy_" + slot));
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
