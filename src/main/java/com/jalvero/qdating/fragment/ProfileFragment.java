/*
 * Shows the logged-in user's profile and settings screen, filled once in onCreateView from the
 * user model that BaseApp caches. Each row gets a click listener that opens another activity, a
 * share chooser, the store page, or the about dialog that aboutus() builds from stored settings.
 * Turning the show-me switch calls showme(), which posts the new flag through Retrofit. On a
 * success reply, saveUser() replaces the Realm copy and the cached login user with the returned
 * user. Logout unregisters the Sinch push token, deletes the stored user, clears the cache and
 * restarts at the intro screen.
 */
package com.jalvero.qdating.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalvero.qdating.R;
import com.jalvero.qdating.activity.ChangepassActivity;
import com.jalvero.qdating.activity.EditprofileActivity;
import com.jalvero.qdating.activity.GalleryActivity;
import com.jalvero.qdating.activity.IntroActivity;
import com.jalvero.qdating.activity.LikeActivity;
import com.jalvero.qdating.activity.ListmemberActivity;
import com.jalvero.qdating.activity.PrivacyActivity;
import com.jalvero.qdating.activity.VisitorActivity;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.json.ShowmeRequestJson;
import com.jalvero.qdating.json.ShowmeResponseJson;
import com.jalvero.qdating.models.UserModel;
import com.jalvero.qdating.utils.SettingPreference;
import com.jalvero.qdating.utils.api.ServiceGenerator;
import com.jalvero.qdating.utils.api.service.UserService;
import com.sinch.android.rtc.Sinch;
import com.sinch.android.rtc.UserController;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.webrtc.ContextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    private LinearLayout  linerateapp, lineabout, linelike, linevisitor, linevip, lineprivacy, lineshareapp, lineedit, linelogout, mygallery, changepassword;
    private CircleImageView  potouser;
    private RelativeLayout rlnotif;
    private ImageView maps;
    private TextView   namauser, alamatuser, umuruser, jumlahvisitor, likevisitor, matchvisitor,statusvip;
    private SwitchMaterial showmeswitch;
    private Context context;
    private ImageView gender,vipbadge;
    private SettingPreference sp;
    /**
     * dateFormatter reads the stored expiry as year-month-day digits. dateFormatterview turns it
     * into day, short English month name and year for the VIP label; Locale.US fixes the month
     * names whatever the device language is.
     */
    private SimpleDateFormat dateFormatter,dateFormatterview;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Kept in a field because the click listeners, showme() and aboutus() all run after this
        // method returns and use this context.
        context = getContext();

        rlnotif         = view.findViewById(R.id.rlnotif);
        potouser         = view.findViewById(R.id.potouser);
        vipbadge        = view.findViewById(R.id.vipbadge);
        gender           = view.findViewById(R.id.gender);
        namauser          = view.findViewById(R.id.namauser);
        alamatuser          = view.findViewById(R.id.alamatuser);
        umuruser           = view.findViewById(R.id.umuruser);
        jumlahvisitor      = view.findViewById(R.id.jumlahvisitor);
        likevisitor        = view.findViewById(R.id.likevisitor);
        matchvisitor      = view.findViewById(R.id.matchvisitor);
        showmeswitch     = view.findViewById(R.id.showmeswitch);
        linelike     = view.findViewById(R.id.linelike);
        linevisitor     = view.findViewById(R.id.linevisitor);
        linevip     = view.findViewById(R.id.linevip);
        lineabout     = view.findViewById(R.id.lineabout);
        lineprivacy     = view.findViewById(R.id.lineprivacy);
        lineshareapp     = view.findViewById(R.id.lineshareapp);
        linerateapp     = view.findViewById(R.id.linerateapp);
        lineedit     = view.findViewById(R.id.lineedit);
        linelogout     = view.findViewById(R.id.linelogout);
        mygallery     = view.findViewById(R.id.mygallery);
        statusvip     = view.findViewById(R.id.statusvip);
        changepassword     = view.findViewById(R.id.changepassword);


        sp             = new SettingPreference(context);
        // A snapshot taken at view creation. The labels and the show-me listener read this object,
        // while the like and visitor listeners fetch the user again when tapped.
        UserModel     user                     = BaseApp.getInstance(context).getLoginUser();

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormatterview = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        Date myDate = null;
        // A ParseException is only printed, so myDate stays null and the VIP label ends with an
        // empty date.
        try {
            if(user.getExpired()!=null){
                myDate      = dateFormatter.parse(user.getExpired());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Empty when there is no expiry or it could not be parsed, so the VIP text still builds
        // without a null.
        final String finalDate = myDate != null ? dateFormatterview.format(myDate) : "";
        namauser.setText(user.getFullname());
        alamatuser.setText(user.getLocation());
        umuruser.setText(user.getAge());
        // The match is exact and case-sensitive, so any value other than "Male" shows the female
        // icon.
        if (user.getGender().equals("Male")){
            Picasso.get().load(R.drawable.ic_male)
                    .placeholder(R.drawable.ic_male).into(gender);
        }else{
            Picasso.get().load(R.drawable.ic_female)
                    .placeholder(R.drawable.ic_female).into(gender);
        }

        // The avatar URL is a fixed images path plus the stored file name. fit() scales the image
        // to the measured view, and the placeholder shows until the load finishes.
        Picasso.get().load("https://app-host.example/images/users/" + user.getUserimage())
                .placeholder(R.drawable.image_placeholder)
                .fit().centerCrop().into(potouser);
        // The VIP flag is a string, and only "1" counts as VIP. Any other value hides the badge
        // and shows the label in red.
        if (user.getVip().equals("1")){
            vipbadge.setVisibility(View.VISIBLE);
            statusvip.setText("You're a VIP! expiring on " + finalDate );
        }else{
            vipbadge.setVisibility(View.GONE);
            statusvip.setTextColor(getResources().getColor(R.color.error_red));
            statusvip.setText("you are not VIP!");
        }
        // The switch takes its starting state before its listener is attached below, so this
        // setChecked sends no request.
        if (user.getHideshow().equals("1")){
            showmeswitch.setChecked(true);
        }else{
            showmeswitch.setChecked(false);
        }

        // The banner shows when any of eight profile fields is an empty string. If any of these
        // getters returned null, equals would throw here.
        if (user.getHeight().equals("") || user.getWeight().equals("") || user.getRelationship().equals("") || user.getNation().equals("") || user.getOccupation().equals("")  || user.getCompany().equals("") || user.getAbout().equals("") || user.getBirthday().equals("")){
            rlnotif.setVisibility(View.VISIBLE);
        }else{
            rlnotif.setVisibility(View.GONE);
        }



        showmeswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This check covers six fields and leaves out occupation and company, so the
                // banner above can be visible while the switch still works. The fields come from
                // the snapshot taken at view creation.
                if (user.getHeight().equals("") || user.getWeight().equals("") || user.getRelationship().equals("") || user.getNation().equals("")  || user.getAbout().equals("") || user.getBirthday().equals("")){
                    Toast.makeText(ContextUtils.getApplicationContext(), R.string.note, Toast.LENGTH_SHORT).show();
                    // If the user had just turned the switch on, resetting it to false fires this
                    // listener once more. That pass fails the same check, and its
                    // setChecked(false) changes nothing, so it fires no further callback.
                    showmeswitch.setChecked(false);
                }else{
                    // Only when the profile is complete is the new state sent to the server, as
                    // "1" for on and "0" for off.
                    if (isChecked) {
                        showme("1");
                    }
                    else {
                        showme("0");
                    }
                }

            }
        });



        // These counters come from the snapshot and stay as they are until the view is created
        // again.
        jumlahvisitor.setText(user.getTotal_visitor());
        likevisitor.setText(user.getTotal_like());
        matchvisitor.setText(user.getTotal_match());

        linelike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user is read again when tapped, so a VIP status saved since the view was
                // built decides the target. Non-VIP users are sent to the same screen that the VIP
                // row opens.
                UserModel     user                     = BaseApp.getInstance(context).getLoginUser();
                if (user.getVip().equals("1")){
                    Intent i = new Intent(context, LikeActivity.class);
                    startActivity(i);
                }else{
                    Intent i = new Intent(context, ListmemberActivity.class);
                    startActivity(i);
                }
            }
        });

        changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ChangepassActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        mygallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, GalleryActivity.class);
                startActivity(i);
            }
        });

        linevisitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserModel     user                     = BaseApp.getInstance(context).getLoginUser();
                if (user.getVip().equals("1")){
                    Intent i = new Intent(context, VisitorActivity.class);
                    startActivity(i);
                }else{
                    Intent i = new Intent(context, ListmemberActivity.class);
                    startActivity(i);
                }

            }
        });

        linevip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ListmemberActivity.class);
                startActivity(i);
            }
        });

        lineabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutus();
            }
        });

        lineprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PrivacyActivity.class);
                startActivity(i);
            }
        });

        lineshareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares plain text: the app name as the subject and a store listing link built
                // from the package name.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareMessage = "Let me recommend you this application ";
                shareMessage = shareMessage
                        + "https://play.google.com/store/apps/details?id="
                        + "com.jalvero.qdating" + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            }
        });

        linerateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throws at once if the fragment is no longer attached, before getPackageName is
                // used.
                Objects.requireNonNull(getActivity());
                // The market: scheme needs a store app to handle it. When no activity can take it,
                // the catch below opens the same listing over http instead.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Open the store in its own task, outside this app's back stack
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });

        lineedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, EditprofileActivity.class);
                startActivity(i);
            }
        });


        linelogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user is read again to build the Sinch user id from id, name and image joined
                // with "|". This happens before the stored user is deleted below.
                UserModel loginuser = BaseApp.getInstance(context).getLoginUser();
                UserController uc = Sinch.getUserControllerBuilder()
                        .context(requireActivity())
                        .applicationKey("YOUR_SINCH_APPLICATION_KEY")
                        .userId(loginuser.getUserid() +"|"+ loginuser.getFullname()+"|"+ loginuser.getUserimage())
                        .environmentHost("clientapi.sinch.com")
                        .build();
                uc.unregisterPushToken();

                // Every UserModel row is removed in one transaction, and then the cached login
                // user is set to null. Any code that calls getLoginUser() after this point gets
                // null.
                Realm realm = BaseApp.getInstance(getContext()).getRealmInstance();
                realm.beginTransaction();
                realm.delete(UserModel.class);
                realm.commitTransaction();
                BaseApp.getInstance(getContext()).setLoginUser(null);
                // NEW_TASK with CLEAR_TASK makes the intro screen the root of a fresh task, and
                // finish() closes the host activity as well.
                startActivity(new Intent(getContext(), IntroActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK));
                getActivity().finish();

            }
        });

        return view;
    }

    /**
     * show is "1" to make the profile visible and "0" to hide it. The password and token go both
     * in the request body and to ServiceGenerator when the service is created.
     */
    private void showme(final String show) {

        ShowmeRequestJson request = new ShowmeRequestJson();
        UserModel user = BaseApp.getInstance(context).getLoginUser();
        request.setPassword(user.getPassword());
        request.setToken(user.getToken());
        request.setUserid(user.getUserid());
        request.setShow(show);



        UserService service = ServiceGenerator.createService(UserService.class, user.getPassword(), user.getToken());
        Call<ShowmeResponseJson> call = service.showme(request);
        // enqueue runs the call in the background, and Retrofit on Android delivers the callback
        // on the main thread, so the toasts can be shown directly.
        call.enqueue(new Callback<ShowmeResponseJson>() {
            @Override
            public void onResponse(Call<ShowmeResponseJson> call, Response<ShowmeResponseJson> response) {
                // isSuccessful() is checked first, so getMessage() is only read on a 2xx reply.
                // Any other outcome changes nothing, and the switch keeps the position the user
                // chose.
                if (response.isSuccessful() && response.body().getMessage().equalsIgnoreCase("success")) {

                    // The first element of the returned data list is taken as the updated user, so
                    // the list must not be empty.
                    final UserModel     user  = response.body().getData().get(0);

                    saveUser(user);
                    if (show.equals("1")){
                        Toast.makeText(context, "active", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, "nonactive", Toast.LENGTH_SHORT).show();
                    }




                }


            }

            @Override
            public void onFailure(Call<ShowmeResponseJson> call, Throwable t) {
                // A failure is only logged: the switch is not reset, and the stored user keeps its
                // old flag.
                t.printStackTrace();
            }
        });
    }
    /**
     * Clears every stored UserModel and inserts the given one, so at most this one user remains.
     * The default Realm instance is closed after the commit. Updating the BaseApp cache afterwards
     * lets later getLoginUser() calls see the new data.
     */
    private void saveUser(UserModel user) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(UserModel.class);
        realm.copyToRealm(user);
        realm.commitTransaction();
        realm.close();

        BaseApp.getInstance(context).setLoginUser(user);
    }

    /**
     * Builds a titleless, cancelable dialog. Its body, email, phone and website actions all read
     * entries of the array that SettingPreference.getSetting() returns.
     */
    private void aboutus() {
        final android.app.Dialog dialog = new android.app.Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_aboutus_jalvero);
        dialog.setCancelable(true);
        // Copies the current window attributes and changes only width and height. They are applied
        // after show() at the end of this method.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView close = dialog.findViewById(R.id.btn_close);
        LinearLayout email = dialog.findViewById(R.id.email);
        LinearLayout phone = dialog.findViewById(R.id.phone);
        LinearLayout website = dialog.findViewById(R.id.website);
        WebView about = dialog.findViewById(R.id.aboutus);
        String mimeType = "text/html";
        String encoding = "utf-8";
        // Entry 1 of the settings array is used as HTML markup. It is wrapped in a page whose CSS
        // loads a font from the app's assets and sets black, justified text.
        String htmlText = sp.getSetting()[1];
        // Reference font in CSS
        String text = "<html dir=" + "" + "><head>"
                + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/NeoSans_Pro_Regular.ttf\")}body{font-family: MyFont;color: #000000;text-align:justify;line-height:1.2}</style></head>"
                + "<body>"
                + htmlText
                + "</body></html>";

        // With a null base URL the WebView renders the string directly, as UTF-8 HTML.
        about.loadDataWithBaseURL(null, text, mimeType,  encoding, null);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL places the call without the dialer screen, so it needs CALL_PHONE.
                // The number is entry 3 of the settings array.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:"+sp.getSetting()[3]));
                // From API 23 the permission is checked at run time. When it is missing, this tap
                // only asks for it with request code 1 and does not call, so the user has to tap
                // again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(requireContext(),
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(requireActivity(),
                                new String[]{Manifest.permission.CALL_PHONE},
                                1
                        );
                    } else {
                        startActivity(callIntent);
                    }
                } else {
                    startActivity(callIntent);
                }
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entry 2 of the settings array is the only recipient, with a fixed subject and
                // body.
                String[] TO = {sp.getSetting()[2]};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);

                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "halo");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "email" + "\n");


                // If no app can take the chooser intent, a toast is shown instead of crashing.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(),
                            "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry 4 of the settings array is opened as a URL by whatever app handles
                // ACTION_VIEW for it.
                String url = sp.getSetting()[4];
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Applying the copied attributes after show() makes the dialog span the screen width, with
        // its height fitting the content.
        Objects.requireNonNull(dialog.getWindow()).setAttributes(lp);

    }
}
