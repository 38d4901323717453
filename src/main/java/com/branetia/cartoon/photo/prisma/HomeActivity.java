/*
 * Builds the app's home screen: it wires the menu and gallery buttons to pickers and editors, and
 * shows a row of promoted apps. On create it starts the background task LoadCache, which gets the
 * promo list from a file cached for two weeks, from the network, or from a built-in JSON string.
 * It then parses, filters and may shuffle the list, and hands it back on the UI thread to showList
 * or hideList. Picker results come back to onActivityResult by request code: 1 opens the image
 * editor and 2 the video editor. Back presses go through a randomly chosen exit dialog rather than
 * closing at once.
 */
package com.branetia.cartoon.photo.prisma;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetia.cartoon.photo.prisma.views.HorizontalListView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppSDK;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends Activity {

    /**
     * Kept so onDestroy can cancel the task if it is still running.
     */
    private LoadCache mLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.activity_home);
        SdkImpl.init(this);
        // Each AsyncTask instance runs only once, so every new activity instance makes its own
        // task.
        mLoad = new LoadCache(this);
        mLoad.execute();

        // The status bar color only exists from Lollipop on. SDK 21–22 get the first color, and
        // SDK 23 and up get the second; for example SDK 22 gives "#0287d2".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ? "#0287d2" : "#e8e8e8"));
        }
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 200 matches neither branch in onActivityResult. An OK result from
                // here opens nothing, and any other result shows random apps.
                Intent photoPickerIntent = new Intent(HomeActivity.this, CameraActivity.class);
                startActivityForResult(photoPickerIntent, 200);
            }
        });
        BootReceiver.start(this);
    }



    @Override
    public void onBackPressed() {
        // The activity is not finished here; only the dialog buttons that call finish() close it.
        exit();
    }

    public void onFb(View v) {
        SdkImpl.getInstance().onFacebookLike();
    }

    private void exit() {
        // nextInt(4) gives 0 to 3. 0 shows the rate dialog (1 in 4), 2 shows the promo dialog (1
        // in 4), and 1 or 3 show a plain exit dialog (1 in 2).
        int num = new Random().nextInt(4);

        if (num == 0) {
            android.app.AlertDialog.Builder d = new android.app.AlertDialog.Builder(this);
            d.setTitle("Thanks :)");
            d.setMessage(String.format("If you like %s, Please take a moment to rate it.Thanks for your support", getString(R.string.app_name)));
            d.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SdkImpl.getInstance().onRate();
                }
            });
            d.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            d.setNeutralButton("Cancel", null);
            d.create().show();
        } else if (num == 2) {
            android.app.AlertDialog.Builder d = new android.app.AlertDialog.Builder(this);
            d.setTitle("Try New App 'PIP Camera'");
            d.setMessage("Check out our New App for Creating PIP effects and much more...");
            d.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The market: URI needs a store app to handle it. Without one,
                        // startActivity throws and the browser URL below is used.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.branetia.pip.camera.effects"));
                        startActivity(intent);
                    } catch (Exception evt) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.branetia.pip.camera.effects"));
                        startActivity(intent);
                    }
                }
            });
            d.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            d.setNeutralButton("Cancel", null);
            d.create().show();

        } else {
            android.app.AlertDialog.Builder d = new android.app.AlertDialog.Builder(this);
            d.setTitle("Thanks :)");
            d.setMessage("Do you want to exit ? ");
            d.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            d.setNegativeButton("No", null);
            d.create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are routed to an editor, and then only for request codes 1 and 2. Any
        // non-OK result, whatever its code, calls showRandomApps.
        if (resultCode == RESULT_OK) {
            try {
                // data may be null for some results; the catch below swallows the resulting
                // exception, so nothing opens.
                Uri imageUri = data.getData();
                if (requestCode == 1) {
                    Intent in = new Intent(this, ImageEditorActivity.class);
                    in.setData(imageUri);
                    startActivity(in);
                } else if (requestCode == 2){
                    Intent in = new Intent(this, VideoEditorActivity.class);
                    in.setData(imageUri);
                    startActivity(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SdkImpl.getInstance().showRandomApps();
        }
    }

    public void onGalleryClick(View v) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // Code 1 is routed to ImageEditorActivity in onActivityResult.
        startActivityForResult(photoPickerIntent, 1);
    }

    public void onFolderClick(View v) {
        // From JELLY_BEAN_MR2 on it picks a video with code 2, which leads to VideoEditorActivity.
        // Below that it opens SavedActivity with code 200, which onActivityResult does not route
        // anywhere.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("video/*");
            startActivityForResult(photoPickerIntent, 2);
        }else {
            Intent photoPickerIntent = new Intent(this, SavedActivity.class);
            startActivityForResult(photoPickerIntent, 200);
        }
    }

    public void onMoreClick(View v) {
        SdkImpl.getInstance().onShareApp();
    }

    public void onRateClick(View v) {
        SdkImpl.getInstance().onRate();
    }

    @Override
    protected void onDestroy() {
        // Cancelling with interrupt stops a pending download. onPostExecute is then not called, so
        // it can't touch views of a destroyed activity.
        if(mLoad != null && mLoad.getStatus() != AsyncTask.Status.FINISHED){
            mLoad.cancel(true);
        }
        SdkImpl.destroy();
        super.onDestroy();
    }


    private void hideList() {
        findViewById(R.id.lin_ads).setVisibility(View.GONE);
    }

    /**
     * Called from onPostExecute on the UI thread. The click handler indexes the same peApps list
     * the adapter shows, so positions match.
     */
    private void showList(final List<App> peApps, int size) {
        findViewById(R.id.lin_ads).setVisibility(View.VISIBLE);
        HorizontalListView lv1 = findViewById(R.id.hlist_1);
        lv1.setAdapter(new AppListAdapter(this, peApps, size));
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendClick(HomeActivity.this, peApps.get(position));
            }
        });
    }

    public static boolean isAppInstalled(Context context, String pName) {
        try {
            // Any failure, including the package-not-found exception, counts as not installed.
            context.getPackageManager().getPackageInfo(pName, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same market-then-web fallback as the promo dialog, using the app's package name.
     */
    public static void sendClick(Activity context, App ad) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + ad.pName));
            context.startActivity(intent);
        } catch (Exception evt) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + ad.pName));
            context.startActivity(intent);

        }
    }

    /**
     * Shows at most size entries of apps, each with a name and a thumbnail loaded by Picasso.
     */
    private static class AppListAdapter extends BaseAdapter {

        private Activity mActivity;
        private LayoutInflater mInflater;
        private List<App> apps;
        private int[] colors;

        AppListAdapter(Activity activity, List<App> apps, int size) {
            mActivity = activity;
            // The count is capped at the list length so getView never reads past the end. For
            // example, count 4 with 12 apps shows 4, and count 10 with 3 apps shows 3.
            this.size = size > apps.size() ? apps.size() : size;
            mInflater = activity.getLayoutInflater();
            this.apps = apps;
            colors = activity.getResources().getIntArray(R.array.colors_alpha);
        }

        @Override
        public int getCount() {
            return size;
        }

        /**
         * Java assigns field initializers before the constructor body runs, so this 0 does not
         * overwrite the value set above.
         */
        private int size = 0;

        @Override
        public App getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {

            View row = contentView;
            ViewHolder holder;
            // A row is inflated only when the list has none to recycle. Its ViewHolder is stored
            // in the tag, so reused rows skip the findViewById calls.
            if (row == null) {
                row = mInflater.inflate(R.layout.layout_app, parent, false);
                holder = new ViewHolder(row);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            App app = apps.get(position);
            holder.name.setText(app.appName);
            // Label backgrounds cycle through the first three entries of colors_alpha: positions
            // 0, 3, 6 share entry 0. The array must hold at least three colors.
            holder.name.setBackgroundColor(colors[position % 3]);
            // fit() scales the image to the ImageView's measured size. The placeholder shows while
            // loading and while a recycled row waits for its new image.
            Picasso.with(mActivity)
                    .load(app.image)
                    .placeholder(R.drawable.image_empty)
                    .fit()
                    .into(holder.img);
            return row;
        }


        private static class ViewHolder {
            private final ImageView img;
            private final TextView name;

            ViewHolder(View v) {
                img = v.findViewById(R.id.app_image);
                name = v.findViewById(R.id.app_name);

            }
        }
    }


    /**
     * Runs the fetch and parse off the UI thread, then reports back through onPostExecute. The
     * parsed list and size are kept in fields because doInBackground returns only a success flag.
     */
    private static class LoadCache extends AsyncTask<Void, Void, Boolean> {

        private HomeActivity context;
        /**
         * Filled only in doInBackground, then read on the UI thread in onPostExecute after it
         * completes.
         */
        private List<App> peApps = new ArrayList<>();
        /**
         * Apps to show, from the JSON "count"; the adapter caps it at the list length.
         */
        private int size = 0;

        LoadCache(HomeActivity context) {
            this.context = context;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                //Read cache
                String cache = readCache();

                // readCache returns null when the file is missing, older than the limit or
                // unreadable, and only then does the network get asked.
                if (cache == null) {
                    cache = doFetch("https://cdn.example/promo/apps.json");

                    // "e" marks a failed download
                    if (!cache.equals("e")) {
                        writeToCache(cache);
                    }
                }

                // The built-in list is used only when the download failed. It is never written to
                // the cache, so the next launch tries the network again.
                if (cache.equals("e")) {
                    cache = "{suffle:true,count:4,apps:[{name:\"Insta Collage Grid\",packageName:\"com.branetia.insta.collage.grid.photo\",thumb_url:\"https://img.example/app01.jpg\"},{name:\"PIP Camera\",packageName:\"com.branetia.pip.camera.effects\",thumb_url:\"https://img.example/app02.png\"},{name:\"Insta Square Size\",packageName:\"com.branetia.insta.square.size\",thumb_url:\"https://img.example/app03.jpg\"},{name:\"Insta Mirror Effects\",packageName:\"com.branetia.mirror.photo.effects\",thumb_url:\"https://img.example/app04.jpg\"},{name:\"Photo Editor\",packageName:\"com.branetia.photo.editor.app\",thumb_url:\"https://img.example/app05.jpg\"},{name:\"Insta Blur Pic\",packageName:\"com.branetia.insta.blur.square.photo\",thumb_url:\"https://img.example/app06.jpg\"},{name:\"Blouse Design\",packageName:\"com.branetia.blouse.design.woman.app\",thumb_url:\"https://img.example/app07.jpg\"},{name:\"Police Photo Suit\",packageName:\"com.branetia.police.suit.photo.maker.man\",thumb_url:\"https://img.example/app08.jpg\"},{name:\"Hair Style for Man\",packageName:\"com.branetia.hairstyle.man.app\",thumb_url:\"https://img.example/app09.jpg\"},{name:\"Tattoo Design\",packageName:\"com.branetia.tattoo.art.design.app\",thumb_url:\"https://img.example/app10.jpg\"},{name:\"Jacket Photo Suit\",packageName:\"com.branetia.jacket.suit.photo.maker\",thumb_url:\"https://img.example/app11.jpg\"},{name:\"Arab Man Photo Suit\",packageName:\"com.branetia.arab.man.photo.suit\",thumb_url:\"https://img.example/app12.jpg\"}]}";
                }


                // Android's org.json parser is lenient and accepts the unquoted keys used in the
                // built-in string.
                JSONObject json = new JSONObject(cache);
                JSONArray arr = json.getJSONArray("apps");
                App ad;
                // Each entry is parsed on its own. One missing packageName or thumb_url drops only
                // that entry, and the app's own package is left out of its own promo row.
                for (int i = 0; i < arr.length(); i++) {
                    try {
                        ad = new App(arr.getJSONObject(i));

                        if (!ad.pName.equals(context.getPackageName())) {
                            peApps.add(ad);
                        }
                    } catch (JSONException ex) {
                        //ignore.
                    }
                }
                // Missing keys default to 4 apps and shuffling on. The key is spelled "suffle" in
                // both the data and here, so they must stay in step.
                size = json.optInt("count", 4);
                boolean suffle = json.optBoolean("suffle", true);
                if (suffle) {
                    Collections.shuffle(peApps);
                }
                // Any exception outside the per-entry catch, such as a missing "apps" array, skips
                // this return. doInBackground then returns null, which onPostExecute treats as
                // failure.
                return true;
            } catch (Exception ex) {
                // ignore.
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The row is shown only when parsing succeeded and there is at least one app and a
            // positive count; a count of 0 from the JSON hides it.
            if (Boolean.TRUE.equals(result) && size > 0 && peApps.size() > 0) {
                context.showList(peApps, size);
            } else {
                context.hideList();
            }
        }

        public String doFetch(String url) {
            // Preset to "e" so that any IO or runtime failure in downloadWebPage comes back as the
            // failure marker rather than null.
            String s = "e";
            try {
                s = downloadWebPage(url);
            } catch (IOException | RuntimeException ex) {
                // ignore.
            }
            return s;
        }

        private void writeToCache(String write) {
            if (context != null) {
                // Same path as readCache. The FileOutputStream replaces the file, so its modified
                // time restarts the cache period.
                File cacheFile = new File(context.getCacheDir().getAbsolutePath() + "/" + "temp.json");
                BufferedWriter writer = null;
                try {
                    writer = new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream(cacheFile), "UTF-8"));
                    writer.write(write + "\n");
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        if (writer != null)
                            writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        private String readCache() {
            if (context != null) {
                File cacheFile = new File(context.getCacheDir().getAbsolutePath() + "/" + "temp.json");
                if (cacheFile.exists()) {
                    // cache is valid for two weeks
                    if (System.currentTimeMillis() - cacheFile.lastModified() < 1209600000L) {
                        BufferedReader reader = null;
                        try {
                            reader = new BufferedReader(new InputStreamReader(
                                    new FileInputStream(cacheFile), "UTF-8"));
                            // The whole file is returned: the body may span several lines.
                            StringBuilder body = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                body.append(line).append("\n");
                            }
                            return body.toString();
                        } catch (Exception ex) {
                            // A read error falls through to the final return null, which makes the
                            // caller fetch again.
                            ex.printStackTrace();
                        } finally {
                            try {
                                if (reader != null)
                                    reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return null;
        }

        private String downloadWebPage(String myurl) throws IOException {
            InputStream in = null;
            BufferedReader reader = null;
            String responseBody;
            boolean redirect = false;

            URL obj = new URL(myurl);
            // Only a read timeout of 5 s is set; how long the connect phase may take is left to
            // the default.
            HttpURLConnection conn = (HttpURLConnection) obj.openConnection();

            conn.setReadTimeout(5000);

            int status = conn.getResponseCode();
            // 301, 302 and 303 are treated as redirects. Other non-200 statuses fall through, and
            // error statuses make getInputStream throw, which doFetch turns into "e".
            if (status != HttpURLConnection.HTTP_OK) {
                if (status == HttpURLConnection.HTTP_MOVED_TEMP
                        || status == HttpURLConnection.HTTP_MOVED_PERM
                        || status == HttpURLConnection.HTTP_SEE_OTHER)
                    redirect = true;
            }

            // follow a single redirect by hand, passing on the cookies
            if (redirect) {
                String newUrl = conn.getHeaderField("Location");
                String cookies = conn.getHeaderField("Set-Cookie");

                // Only one hop is followed by hand; a redirect from the new URL is not handled
                // here.
                conn = (HttpURLConnection) new URL(newUrl).openConnection();
                conn.setRequestProperty("Cookie", cookies);
            }

            try {
                in = new BufferedInputStream(conn.getInputStream());
                reader = new BufferedReader(new InputStreamReader(in));
                String inputLine;
                StringBuilder responseBuilder = new StringBuilder();
                while ((inputLine = reader.readLine()) != null) {
                    responseBuilder.append(inputLine);
                    responseBuilder.append("\n");
                }
                responseBody = responseBuilder.toString();
            } finally {
                // Both streams are closed only when both were created. disconnect always runs,
                // even if reading threw.
                if (in != null && reader != null) {
                    in.close();
                    reader.close();
                }
                conn.disconnect();
            }

            // The body is only checked for valid JSON, not for an "apps" key. Invalid text becomes
            // "e", so it is neither cached nor parsed later.
            try {
                new JSONObject(responseBody);
            } catch (Exception ex) {
                responseBody = "e";
            }

            return responseBody;
        }
    }

    /**
     * One promo entry. The display name is optional and defaults to empty; packageName and
     * thumb_url are required, and getString throws JSONException when either is missing.
     */
    private static class App {
        String appName;
        String pName;
        String image;

        public App(JSONObject json) throws JSONException {
            this.appName = json.optString("name", "");
            this.pName = json.getString("packageName");
            this.image = json.getString("thumb_url");
        }
    }
}
