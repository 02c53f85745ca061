/*
 * Binds a list of AppDetail records to list rows, each showing an icon, a name, a two-line
 * description with a More/Less toggle, and a button that installs or opens the app. getPackageName
 * derives a package name from each record's download link. isAppInstalled checks that name to set
 * the row's button label, its outline and whether the store button shows. The click handlers use
 * the same name to open the store or to launch the app through openApp. Rows are recycled through
 * a ViewHolder kept in each view's tag, and the context passed in must be an
 * ExistingVoterDashboard, because the install/open click casts it to one.
 */
package eci.com.neologicx.eci.mychunav;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.AppDetail;

import java.util.ArrayList;

public class AppAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;

    ArrayList<AppDetail> appList;
    /**
     * Shared singleton loader, which the constructor initialises with the library's default
     * configuration for the given context.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;

    Context context;

    public AppAdapter() {
        super();

    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * after notifyDataSetChanged.
     */
    public AppAdapter(Context context, ArrayList<AppDetail> results) {
        this.context = context;
        if (context != null) {
            l_Inflater = LayoutInflater.from(context);
        }
        appList = results;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.app_placeholder)
                .showImageForEmptyUri(R.drawable.app_placeholder).showImageOnFail(R.drawable.app_placeholder)
                .resetViewBeforeLoading(false).delayBeforeLoading(1000).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    public int getCount() {
        return appList.size();
    }


    public Object getItem(int position) {
        return appList.get(position);
    }


    /**
     * The row position doubles as the id, so ids are not stable if the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row and looks up its views only when no recycled view is offered; otherwise it
     * reuses the holder from the tag and rebinds all text, visibility and listeners for this
     * position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.app_list_item, null);
            holder = new ViewHolder();
            holder.app_icon_image_view = (ImageView) convertView.findViewById(R.id.app_icon_image_view);
            holder.appNameTextView = (TextView) convertView.findViewById(R.id.app_name_text_view);
            holder.app_description_text_view = (TextView) convertView.findViewById(R.id.app_description_text_view);
            holder.more_text_view = (TextView) convertView.findViewById(R.id.more_text_view);
            holder.appDownloadOpenButton = (Button) convertView.findViewById(R.id.download_open_button);
            holder.uninstall_button = (Button) convertView.findViewById(R.id.uninstall_button);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.appNameTextView.setText(appList.get(position).getAppName());
        holder.app_description_text_view.setText(appList.get(position).getDescription());
        // A recycled row may have been expanded for another app, so each bind starts folded.
        holder.app_description_text_view.setMaxLines(2);
        holder.more_text_view.setText("More");


        // Relative icon paths start with "~", which stands for the server root
        String url = appList.get(position).getIconUrl().trim();
        url = url.replace("~", "http://media.example");

        // The icon is decoded for a 100 by 100 target rather than at full size.
        ImageSize targetSize = new ImageSize(100, 100);
        imageLoader.displayImage(url, holder.app_icon_image_view, targetSize);

        // The line count is known only after layout, so the check is posted to the view's queue. A
        // description longer than two lines shows the More link, and a shorter one hides it.
        holder.app_description_text_view.post(new Runnable() {
            @Override
            public void run() {

                if (holder.app_description_text_view.getLineCount() > 2) {
                    holder.more_text_view.setVisibility(View.VISIBLE);
                } else {
                    holder.more_text_view.setVisibility(View.GONE);

                }
            }
        });
        // The package name comes from the download link. If it is installed, the row shows Open
        // with a green outline and the store button. Otherwise it shows Install with a red outline
        // and hides the store button.
        if (isAppInstalled(context, getPackageName(appList.get(position).getDownloadLink()))) {
            holder.appDownloadOpenButton.setText(context.getResources().getString(R.string.open));
            holder.appDownloadOpenButton.setBackgroundResource(R.drawable.button_green_outline);
            holder.uninstall_button.setVisibility(View.VISIBLE);
        } else {
            holder.appDownloadOpenButton.setText(context.getResources().getString(R.string.install));
            holder.appDownloadOpenButton.setBackgroundResource(R.drawable.button_red_outline);
            holder.uninstall_button.setVisibility(View.GONE);
        }

        // The label holds the toggle state: "More", in any case and trimmed, expands the
        // description to 20 lines and switches the label to "Less"; any other text folds it back
        // to 2 lines.
        holder.more_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.more_text_view.getText().toString().trim().equalsIgnoreCase("more")) {
                    holder.app_description_text_view.setMaxLines(20);
                    holder.app_description_text_view.invalidate();
                    holder.more_text_view.setText("Less");
                } else {
                    holder.app_description_text_view.setMaxLines(2);
                    holder.app_description_text_view.invalidate();
                    holder.more_text_view.setText("More");

                }
            }
        });

        // Opens the package's Play Store details page through the store app. When no activity
        // handles that intent, it falls back to the Play Store web page for the same id.
        holder.uninstall_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    System.out.println("tag package name:" + (String) holder.appDownloadOpenButton.getTag());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName(appList.get(position).getDownloadLink()))));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName(appList.get(position).getDownloadLink()))));
                }
            }
        });


        // Clears the dashboard's selection first, and that cast fails for any context that is not
        // an ExistingVoterDashboard.
        holder.appDownloadOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExistingVoterDashboard)context).setAllSelected(false);
                // The branch depends on the displayed text equalling "install" in any case, so it
                // relies on R.string.install reading that way. Any other label is treated as Open
                // and launches the app.
                if (holder.appDownloadOpenButton.getText().toString().toLowerCase().equalsIgnoreCase("install")) {
                    try {
                        System.out.println("tag package name:" + (String) holder.appDownloadOpenButton.getTag());
                        // Play Store links go to the store app by package id. Any other link is
                        // handed to whatever activity handles it. If nothing handles it, the catch
                        // below opens the Play Store web page.
                        if (appList.get(position).getDownloadLink().contains("play.google")) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName(appList.get(position).getDownloadLink()))));
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(appList.get(position).getDownloadLink()));
                            context.startActivity(i);
                        }
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName(appList.get(position).getDownloadLink()))));
                    }
                } else {
                    openApp(context, getPackageName(appList.get(position).getDownloadLink()));
                }
            }
        });


        return convertView;
    }

    /**
     * Returns what follows the first "id=", up to any later parameter. For example,
     * "...details?id=com.a.b&hl=en" gives "com.a.b". Without "id=", indexOf returns -1, so the
     * text from index 2 is used.
     */
    private String getPackageName(String downloadURl) {
        return downloadURl.substring(downloadURl.indexOf("id=") + 3).split("&")[0];
    }


    /**
     * getLaunchIntentForPackage gives null for a package that is missing or has no launcher
     * activity, and then this returns false. It also returns false if starting the activity
     * throws, and true once the launch starts.
     */
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                i = manager.getLaunchIntentForPackage(packageName);
            }
            if (i == null) {
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which maps to false;
     * flags 0 request no extra data.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Holds the row's views, looked up once at inflation and reused through the row's tag on every
     * later bind.
     */
    public static class ViewHolder {
        ImageView app_icon_image_view;
        TextView appNameTextView, app_description_text_view, more_text_view;
        Button uninstall_button, appDownloadOpenButton;
    }
}
