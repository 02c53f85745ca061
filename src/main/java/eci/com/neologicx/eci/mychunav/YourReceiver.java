/*
 * Takes the package name from the incoming intent's data URI. If it matches the package of an app
 * in ExistingVoterDashboard.appArrayList while that screen is active, it sends a broadcast with
 * the action ".ExistingVoterDashboard".
 */
package eci.com.neologicx.eci.mychunav;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eci.com.neologicx.eci.R;

public class YourReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // For data such as "package:com.a.b", this yields "com.a.b".
        String packageName = intent.getData().getEncodedSchemeSpecificPart();
        System.out.println("new package installed :" + packageName);
        for(int i=0 ; i<ExistingVoterDashboard.appArrayList.size() ; i++){


            // There is no break, so each matching list entry sends its own broadcast.
            if(getPackageName(ExistingVoterDashboard.appArrayList.get(i).getDownloadLink())
                    .equalsIgnoreCase(packageName)){
                System.out.println("new app installed event.");
                System.out.println("value of isActivie"+ExistingVoterDashboard.isActive);
                if(ExistingVoterDashboard.isActive){
                    System.out.println("inside of new receiver");
                    Intent broadcastIntent = new Intent(".ExistingVoterDashboard");
                    context.sendBroadcast(broadcastIntent);
                }
            }
        }
    }

    //Takes the package name from the "id=" parameter of the download link.
    private String getPackageName(String downloadURl) {
        // For a link ending "details?id=com.a.b&hl=en", the text after "id=" is "com.a.b&hl=en",
        // and splitting on "&" keeps "com.a.b".
        return downloadURl.substring(downloadURl.indexOf("id=")+3).split("&")[0];
    }
}
