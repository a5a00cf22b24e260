/*
 * Shows a swipeable card stack of nearby users and records each swipe both in the Firebase
 * Realtime Database and on the app's server. onCreateView waits three seconds, reads a saved
 * location from SettingPreference and calls gethome, which calls home to post a search through
 * Retrofit. A "found" reply refreshes the stored user and many preference values, fills the
 * NearbyItem adapter and wires the card and button listeners. Swipes route to like or dislikeit,
 * which write Match/<me>/<them> and then call updatematch, whose answer may send a push and open
 * the match dialog; reversing a card calls unmatch and updatereverse. searchFilter opens a filter
 * dialog whose submit reruns home, and Constants.FCM_KEY, used by both push senders, is set only
 * by a "found" reply.
 */
package com.jalvero.qdating.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.jalvero.qdating.R;
import com.jalvero.qdating.activity.BlockActivity;
import com.jalvero.qdating.activity.ChatActivity;
import com.jalvero.qdating.activity.DetailUserActivity;
import com.jalvero.qdating.activity.IntroActivity;
import com.jalvero.qdating.activity.ListmemberActivity;
import com.jalvero.qdating.activity.PicklocationActivity;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.constants.Constants;
import com.jalvero.qdating.item.NearbyItem;
import com.jalvero.qdating.json.HomeRequestJson;
import com.jalvero.qdating.json.HomeResponseJson;
import com.jalvero.qdating.json.UnmatchRequestJson;
import com.jalvero.qdating.json.UnmatchesResponseJson;
import com.jalvero.qdating.json.UserDetailRequestJson;
import com.jalvero.qdating.json.UserDetailResponseJson;
import com.jalvero.qdating.json.fcm.FCMMessage;
import com.jalvero.qdating.models.FCMMatch;
import com.jalvero.qdating.models.FCMSuperlike;
import com.jalvero.qdating.models.PayuModel;
import com.jalvero.qdating.models.UserMatchModel;
import com.jalvero.qdating.models.UserModel;
import com.jalvero.qdating.utils.Ads;
import com.jalvero.qdating.utils.SettingPreference;
import com.jalvero.qdating.utils.api.FCMHelper;
import com.jalvero.qdating.utils.api.ServiceGenerator;
import com.jalvero.qdating.utils.api.service.UserService;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.sinch.android.rtc.Sinch;
import com.sinch.android.rtc.UserController;
import com.squareup.picasso.Picasso;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearbyFragment extends Fragment {
    private CardStackView cardViewStack;
    /**
     * Card adapter, created once per view; home clears and refills it, and the swipe and button
     * handlers read users from it by card index.
     */
    private NearbyItem adapter;
    private ImageView discover;
    private FloatingActionButton btnrewind,superlike,love,see,dislike;
    /**
     * Filter state shared with the listeners built in searchFilter. gender holds "all", "male" or
     * "female" as set there; alamat is the saved address, sent with every search and shown in the
     * filter dialog; reload starts as "yes" and becomes "no" when a search call fails.
     */
    private String distancemax,agemin,agemax,gender,alamat,reload="yes",valuedistance,valueagemin,valueagemax,picklocation;
    /**
     * Location used for the default search; gethome does nothing while it is null, so the deck
     * stays empty until both saved coordinates have been read.
     */
    private Location getlocation;
    private PulsatorLayout pulsator;
    private RelativeLayout rlprogress;
    private ConstraintLayout rlusers;
    private Context context;
    private SettingPreference sp;
    /**
     * Raw list from the last search reply, filled into the adapter in the same order, so a card
     * index also indexes this list.
     */
    private List<UserMatchModel> nearbydata;

    /**
     * Root of the database; swipe records live under Match/<from user id>/<to user id>.
     */
    private DatabaseReference rootref;

    /**
     * Binds the views, starts the pulse around the logged-in user's own photo and schedules the
     * first load. Because setUserVisibleHint rebuilds the view, this runs again each time the page
     * becomes visible, and the delayed load repeats with it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View getView = inflater.inflate(R.layout.fragment_nearby,container,false);
        context = getContext();
        adapter = new NearbyItem(context);
        rootref = FirebaseDatabase.getInstance().getReference();
        cardViewStack = (CardStackView)getView.findViewById(R.id.cardview);
        btnrewind = (FloatingActionButton)getView.findViewById(R.id.btnrewind);
        superlike = (FloatingActionButton)getView.findViewById(R.id.superlike);
        love = (FloatingActionButton)getView.findViewById(R.id.love);
        see = (FloatingActionButton)getView.findViewById(R.id.see);
        dislike = (FloatingActionButton)getView.findViewById(R.id.dislike);
        pulsator = (PulsatorLayout)getView.findViewById(R.id.pulsator);
        rlprogress = (RelativeLayout)getView.findViewById(R.id.rlprogress);
        rlusers = (ConstraintLayout)getView.findViewById(R.id.rlusers);
        sp = new SettingPreference(context);
        CircleImageView imageuser = (CircleImageView)getView.findViewById(R.id.imagesuser);
        discover = (ImageView)getView.findViewById(R.id.discover);
        UserModel user = BaseApp.getInstance(context).getLoginUser();

        pulsator.start();
        Picasso.get().load("https://images.example/images/users/"+user.getUserimage()).placeholder(R.drawable.image_placeholder).into(imageuser);

        // The progress view stays visible until a search reply with at least one nearby user hides
        // it.
        rlprogress.setVisibility(View.VISIBLE);

        // read the saved location after a short delay, then load nearby users
        final Handler handler = new Handler();
        // After 3000 ms the saved coordinates are read and a search starts; the delay applies to
        // every rebuild of the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Entries 21 and 22 are parsed as latitude and longitude with Double.parseDouble,
                // so a non-numeric value throws here; entry 23 becomes alamat. If either
                // coordinate entry is null, getlocation is not set from them and gethome may find
                // it still null.
                if(sp.getSetting()[21] != null && sp.getSetting()[22] != null){
                    getlocation = new Location("date");
                    getlocation.setLatitude(Double.parseDouble(sp.getSetting()[21]));
                    getlocation.setLongitude(Double.parseDouble(sp.getSetting()[22]));
                    alamat = sp.getSetting()[23];
                }
                gethome();
            }
        }, 3000);

        return getView;
    }

    /**
     * Runs the default search with gender "all" and settings entries 15, 16 and 17 as minimum age,
     * maximum age and maximum distance, and only then binds the discover button, so the filter
     * dialog cannot open before a location exists. Also called when the deck runs out and from
     * updatematch.
     */
    private void gethome(){
        if(getlocation != null){
            home(getlocation,"all",sp.getSetting()[15],sp.getSetting()[16],sp.getSetting()[17]);

            discover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchFilter(getlocation.getLatitude(),getlocation.getLongitude(),alamat);
                }
            });
        }
    }

    /**
     * Handles request code 78, the code searchFilter uses to start PicklocationActivity. The
     * picked name and coordinates reopen the filter dialog for that place, so its submit searches
     * there instead of the saved location.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of PicklocationActivity
        if (requestCode == 78 && resultCode == Activity.RESULT_OK) {
            String addressset = data.getStringExtra("LocationName");
            LatLng latLng = data.getParcelableExtra("LocationLatLng");

            picklocation = addressset;

            searchFilter(latLng.getLatitude(),latLng.getLongitude(),addressset);
        }
    }

    /**
     * Shows the match dialog for the other user with name, address, age, photo and a gender icon.
     * "Keep playing" just dismisses it; "send message" opens a chat with that user.
     */
    private void match(final String userid,String token, String nama, String alamat, String gender, String umur, final String foto){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_match_jalvero);
        dialog.setCancelable(true);

        final UserModel user = BaseApp.getInstance(context).getLoginUser();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView image = dialog.findViewById(R.id.profileimage);
        TextView fullname = dialog.findViewById(R.id.username);
        TextView address = dialog.findViewById(R.id.useraddress);
        TextView age = dialog.findViewById(R.id.age);
        TextView keepplaying = dialog.findViewById(R.id.keepplaying_btn);
        final Button sendmessage = dialog.findViewById(R.id.sendmsg_btn);
        ImageView genderuser = dialog.findViewById(R.id.gender);

        fullname.setText(nama);
        address.setText(alamat);
        age.setText(umur);

        // An empty photo name loads the placeholder drawable instead of building an image URL with
        // nothing after the path.
        if(foto.equals("")){
            Picasso.get().load(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder).fit().centerCrop().into(image);
        }else {
            Picasso.get().load("https://images.example/images/users/"+foto).placeholder(R.drawable.image_placeholder).fit().centerCrop().into(image);
        }

        // Only the exact string "Male" gets the male icon; every other value, including "male",
        // shows the female icon.
        if(gender.equals("Male")){
            Picasso.get().load(R.drawable.ic_male).placeholder(R.drawable.image_placeholder).fit().centerCrop().into(genderuser);
        }else {
            Picasso.get().load(R.drawable.ic_female).placeholder(R.drawable.image_placeholder).fit().centerCrop().into(genderuser);
        }

        sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat opens only when read-storage permission is already granted; otherwise
                // the request is made and the user has to tap again after answering.
                if(checkReadStoragepermission()){
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // senderid is the logged-in user and receiverid the matched user;
                    // "tokendriver" carries the logged-in user's token and "tokenku" the matched
                    // user's.
                    intent.putExtra("senderid",user.getUserid());
                    intent.putExtra("receiverid",userid);
                    intent.putExtra("tokendriver",user.getToken());
                    intent.putExtra("tokenku",token);
                    intent.putExtra("name",nama);
                    intent.putExtra("pic", "https://images.example/images/users/"+foto);
                    getActivity().startActivity(intent);
                }
            }
        });

        keepplaying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The wrap-content size is applied after show(), on the dialog's shown window.
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted. Otherwise it asks for it
     * with Constants.permission_Read_data and returns false at once, without waiting for the
     * answer. requireNonNull throws if the fragment has no activity.
     */
    private boolean checkReadStoragepermission(){
        if(ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()).getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            try {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.permission_Read_data);
                return false;
            } catch (Exception e){
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Undoes a swipe in the database after a card is brought back. It reads the other user's
     * record about the logged-in user: if that record has match "true", both directions stay but
     * are set to match "false"; otherwise both records are deleted, so a one-sided like or dislike
     * disappears entirely.
     */
    public void updatereverse(final UserMatchModel item){
        final UserModel user = BaseApp.getInstance(context).getLoginUser();
        Query query = rootref.child("Match").child(item.getUserid()).child(user.getUserid());
        // Keeps this path synchronized in the local cache for the single read below.
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists() && dataSnapshot.child("match").getValue().equals("true")){
                    Map mymap = new HashMap();
                    mymap.put("match","false");

                    Map othermap = new HashMap();
                    othermap.put("match","false");

                    // Both sides are written as separate calls, so one may succeed while the other
                    // fails.
                    rootref.child("Match").child(user.getUserid() + "/" + item.getUserid()).updateChildren(mymap);
                    rootref.child("Match").child(item.getUserid() + "/" + user.getUserid()).updateChildren(othermap);
                }else {

                    rootref.child("Match").child(user.getUserid() + "/" + item.getUserid()).removeValue();
                    rootref.child("Match").child(item.getUserid() + "/" + user.getUserid()).removeValue();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Records a right swipe. The other user's record about the logged-in user decides the match
     * flag: if they already liked back (type "like"), the new record gets match "true", else match
     * "false". The server is then told through updatematch with reload "no".
     */
    public void like(final UserMatchModel item){
        Date c = Calendar.getInstance().getTime();
        // Same pattern as dislikeit: local time as yyyy-MM-dd HH:mm:ss with US digits, stored as
        // text.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String formattedDate = df.format(c);

        final UserModel user = BaseApp.getInstance(context).getLoginUser();
        Query query = rootref.child("Match").child(item.getUserid()).child(user.getUserid());
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Putting the literal first means a missing type child compares as not equal
                // instead of throwing.
                if (dataSnapshot.exists() && "like".equals(dataSnapshot.child("type").getValue())) {
                    Log.v("CHECKMATCH","exists");
                    Map mymap = new HashMap();
                    mymap.put("userid",item.getUserid());
                    mymap.put("match","true");
                    mymap.put("type","like");
                    mymap.put("status","0");
                    mymap.put("time",formattedDate);
                    mymap.put("name",item.getFullname());
                    mymap.put("effect","true");
                    // updateChildren merges into the existing record, keeping fields not in the
                    // map.
                    rootref.child("Match").child(user.getUserid()+"/"+item.getUserid()).updateChildren(mymap);
                }else {
                    Log.v("CHECKMATCH","not exists");
                    Map mymap = new HashMap();
                    mymap.put("userid",item.getUserid());
                    mymap.put("match","false");
                    mymap.put("type","like");
                    mymap.put("status","0");
                    mymap.put("time",formattedDate);
                    mymap.put("name",item.getFullname());
                    mymap.put("effect","true");
                    // setValue replaces the whole node, so any earlier fields under this pair are
                    // dropped.
                    rootref.child("Match").child(user.getUserid()+"/"+item.getUserid()).setValue(mymap);
                }
                updatematch(item.getUserid(),"no");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * When this page is marked visible, detaching and reattaching forces onCreateView to run
     * again, which rebuilds the deck and restarts the delayed load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    /**
     * Records a left swipe without reading anything first: the logged-in user's record is merged
     * with type "dislike" and match "false", then the server is notified with reload "no".
     */
    public void dislikeit(UserMatchModel item){
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String formattedDate = df.format(c);

        final UserModel user = BaseApp.getInstance(context).getLoginUser();

        Map mymap = new HashMap();
        mymap.put("userid",item.getUserid());
        mymap.put("match","false");
        mymap.put("type","dislike");
        mymap.put("status","0");
        mymap.put("time",formattedDate);
        mymap.put("name",item.getFullname());
        mymap.put("effect","true");

        rootref.child("Match").child(user.getUserid()+"/"+item.getUserid()).updateChildren(mymap);
        updatematch(item.getUserid(),"no");
    }

    /**
     * Runs one nearby-user search for the given location and filters and rebuilds the deck from
     * the reply. The gender parameter is used here, not the field of the same name, while the
     * address comes from the alamat field.
     */
    private void home(Location location, String gender, String agemin, String agemax, String distancemax){
        // Clearing first empties the deck while the request is in flight.
        if(adapter!=null){
            adapter.clear();
        }

        rlprogress.setVisibility(View.VISIBLE);
        rlusers.setVisibility(View.GONE);

        HomeRequestJson request=new HomeRequestJson();

        final UserModel user = BaseApp.getInstance(context).getLoginUser();
        // Password and token of the stored user go both into the body and into ServiceGenerator;
        // search is always an empty string and sort "all".
        request.setPassword(user.getPassword());
        request.setToken(user.getToken());
        request.setLat(String.valueOf(location.getLatitude()));
        request.setLongitude(String.valueOf(location.getLongitude()));
        request.setGender(gender);
        request.setLimit("limit");
        request.setSort("all");
        request.setUserid(user.getUserid());
        request.setSearch("");
        request.setAge_min(agemin);
        request.setAge_max(agemax);
        request.setDistance(distancemax);
        request.setLocation(alamat);

        UserService service= ServiceGenerator.createService(UserService.class, user.getPassword(),user.getToken());
        Call<HomeResponseJson> call= service.home(request);

        call.enqueue(new Callback<HomeResponseJson>() {
            @Override
            public void onResponse(Call<HomeResponseJson> call, Response<HomeResponseJson> response) {
                if (response.isSuccessful()) {
                    assert response.body() != null;
                    // The reply message picks one of three paths: "found" loads cards, "banned"
                    // opens BlockActivity, and any other message logs the user out.
                    if (response.body().getMessage().equalsIgnoreCase("found")) {
                        // The first returned user replaces the stored one. This local user shadows
                        // the one read before the call, so the VIP checks inside the swipe and
                        // rewind listeners below use the fresh reply.
                        UserModel user = response.body().getUser().get(0);
                        saveUser(user);

                        // Payment settings come from the first entry of the payu list; an empty
                        // list throws here.
                        PayuModel payu = response.body().getPayu().get(0);

                        sp.updateCurrency(response.body().getCurrency());
                        sp.updateabout(response.body().getApp_aboutus());
                        sp.updateemail(response.body().getApp_email());
                        sp.updatephone(response.body().getApp_contact());
                        sp.updateweb(response.body().getApp_website());
                        sp.updatePaypal(response.body().getPaypal_key());
                        sp.updatepaypalmode(response.body().getPaypal_mode());
                        sp.updatepaypalactive(response.body().getPaypal_active());
                        sp.updatestripeactive(response.body().getStripe_active());
                        sp.updatecurrencytext(response.body().getCurrency_text());
                        sp.updatePayudebug(payu.getPayu_debug());
                        sp.updatePayumerchantid(payu.getPayu_id());
                        sp.updatePayusalt(payu.getPayu_salt());
                        sp.updatePayumerchantkey(payu.getPayu_key());
                        sp.updatePayuActive(payu.getActive());

                        sp.updateinterstitial(response.body().getInterstitial());
                        sp.updateStripepublish(response.body().getStripePublish());
                        sp.updateRzpKey(response.body().getRzpKey());
                        sp.updateFWKey(response.body().getFWKey());
                        sp.updateFWEnc(response.body().getFWEnc());
                        sp.updaterzpmode(response.body().getRzpMode());
                        sp.updatefwmode(response.body().getFWMode());
                        sp.updaterzpactive(response.body().getRZPActive());
                        sp.updatefwactive(response.body().getFWActive());
                        // Sets the static key that sendMessageToMatch and sendMessageToSuper read.
                        Constants.FCM_KEY = response.body().getFCMKey();

                        // An empty result keeps the progress view and pulse running; otherwise the
                        // pulse stops and the deck is shown.
                        if (response.body().getNearby().isEmpty()){
                            rlprogress.setVisibility(View.VISIBLE);
                            rlusers.setVisibility(View.GONE);
                            pulsator.start();
                        }else {
                            pulsator.stop();
                            rlprogress.setVisibility(View.GONE);
                            rlusers.setVisibility(View.VISIBLE);
                        }

                        nearbydata = response.body().getNearby();

                        // Each entry is copied field by field into a new UserMatchModel. The token
                        // is not among the copied fields, so it stays only in nearbydata, where
                        // superlike reads it by the same index.
                        for (int i=0;i<nearbydata.size();i++){

                            UserMatchModel fiturmodel = new UserMatchModel();
                            fiturmodel.setUserid(nearbydata.get(i).getUserid());
                            fiturmodel.setFullname(nearbydata.get(i).getFullname());
                            fiturmodel.setLocation(nearbydata.get(i).getLocation());
                            fiturmodel.setAge(nearbydata.get(i).getAge());
                            fiturmodel.setDistance(nearbydata.get(i).getDistance());
                            fiturmodel.setGender(nearbydata.get(i).getGender());
                            fiturmodel.setVip(nearbydata.get(i).getVip());
                            fiturmodel.setUserimage(nearbydata.get(i).getUserimage());

                            adapter.add(fiturmodel);
                        }
                        // The adapter and all listeners below are set again on every "found"
                        // reply, replacing the previous ones.
                        cardViewStack.setAdapter(adapter);
                        cardViewStack.setStackFrom(StackFrom.Bottom);

                        cardViewStack.setCardEventListener(new CardStackView.CardEventListener() {
                            @Override
                            public void onCardDragging(float percentX, float percentY) {
                            }

                            @Override
                            public void onCardSwiped(SwipeDirection direction) {

                                // The swiped card is read at the top index minus one: with a top
                                // index of 1, item 0 is the one liked or disliked.
                                int positon = cardViewStack.getTopIndex() - 1;

                                if (positon < adapter.getCount()){
                                    UserMatchModel item = adapter.getItem(positon);

                                    // Directions other than Left and Right record nothing.
                                    if (direction.equals(SwipeDirection.Left)){
                                        dislikeit(item);
                                        Log.v("CHECKMATCH","dislike");
                                    }else if (direction.equals(SwipeDirection.Right)){
                                        like(item);
                                        Log.v("CHECKMATCH","like");
                                    }

                                    // When the top index equals the card count every card is gone,
                                    // so a new search starts; non-VIP users ("1" marks VIP) first
                                    // get an interstitial ad. Example: with 5 cards, the fifth
                                    // swipe leaves the top index at 5.
                                    if (cardViewStack.getTopIndex() == adapter.getCount()){
                                        if (user.getVip().equals("1")) {
                                            rlprogress.setVisibility(View.VISIBLE);
                                            rlusers.setVisibility(View.GONE);
                                            gethome();
                                        }else {
                                            Ads.ShowInterstitialAds(context);
                                            gethome();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCardReversed() {
                                // After a reverse the restored card is on top, so its own index is
                                // used, not index minus one; the server unmatch and the database
                                // undo then run independently.
                                int positon = cardViewStack.getTopIndex();

                                if (positon < adapter.getCount()){
                                    UserMatchModel item = adapter.getItem(positon);

                                    unmatch(item.getUserid());
                                    updatereverse(item);
                                }
                            }

                            @Override
                            public void onCardMovedToOrigin() {
                            }

                            @Override
                            public void onCardClicked(int index) {
                            }

                        });

                        see.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Opens the profile of the card currently on top; "mainactivity"
                                // tells DetailUserActivity where it was opened from.
                                UserMatchModel item = adapter.getItem(cardViewStack.getTopIndex());

                                Intent i = new Intent(context, DetailUserActivity.class);
                                i.putExtra("id", item.getUserid());
                                i.putExtra("activity", "mainactivity");
                                startActivity(i);
                            }
                        });

                        btnrewind.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Rewinding is for VIP users; others are sent to
                                // ListmemberActivity. A successful reverse reaches onCardReversed
                                // above.
                                if (user.getVip().equals("1")) {
                                    cardViewStack.reverse();
                                }else {
                                    Intent i = new Intent(context, ListmemberActivity.class);
                                    startActivity(i);
                                }
                            }
                        });

                        superlike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                UserModel user = BaseApp.getInstance(context).getLoginUser();

                                // The VIP flag is read again from BaseApp, which saveUser has just
                                // refreshed.
                                if (user.getVip().equals("1")){
                                    // The top index is read before swipe(), so it still names the
                                    // card being sent away and indexes nearbydata for the push
                                    // token.
                                    int top = cardViewStack.getTopIndex();
                                    View target = cardViewStack.getTopView();
                                    View targetOverlay = cardViewStack.getTopView().getOverlayContainer();

                                    // The card tilts 10 degrees over 200 ms, then after a 400 ms
                                    // delay slides 2000 px right and 500 px down over 500 ms,
                                    // ending about 900 ms after the tap; the overlay fades in over
                                    // the first 200 ms.
                                    ValueAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(target,
                                            PropertyValuesHolder.ofFloat("rotation", 10f));
                                    rotation.setDuration(200);
                                    ValueAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(target,
                                            PropertyValuesHolder.ofFloat("translationX", 0f, 2000f));
                                    ValueAnimator translateY = ObjectAnimator.ofPropertyValuesHolder(target,
                                            PropertyValuesHolder.ofFloat("translationY", 0f, 500f));
                                    translateX.setStartDelay(400);
                                    translateY.setStartDelay(400);
                                    translateX.setDuration(500);
                                    translateY.setDuration(500);
                                    AnimatorSet cardAnimationSet = new AnimatorSet();
                                    cardAnimationSet.playTogether(rotation, translateX, translateY);

                                    ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(targetOverlay, "alpha", 0f, 1f);
                                    overlayAnimator.setDuration(200);
                                    AnimatorSet overlayAnimationSet = new AnimatorSet();
                                    overlayAnimationSet.playTogether(overlayAnimator);

                                    // Nothing is written to the database here; recording the like
                                    // depends on the Right branch of onCardSwiped.
                                    cardViewStack.swipe(SwipeDirection.Right, cardAnimationSet, overlayAnimationSet);

                                    FCMSuperlike matchsuper = new FCMSuperlike();
                                    matchsuper.nama = user.getFullname();
                                    matchsuper.foto = user.getUserimage();
                                    matchsuper.userid = user.getUserid();

                                    // The push carries the sender's name, photo and id to the
                                    // superliked user's device.
                                    sendMessageToSuper(nearbydata.get(top).getToken(),matchsuper);

                                } else {
                                    Intent i = new Intent(context, ListmemberActivity.class);
                                    startActivity(i);
                                }
                            }
                        });

                        // Same right-swipe animation as superlike, open to every user and without
                        // a push.
                        love.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                View target = cardViewStack.getTopView();
                                View targetOverlay = cardViewStack.getTopView().getOverlayContainer();

                                ValueAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(target,
                                        PropertyValuesHolder.ofFloat("rotation", 10f));
                                rotation.setDuration(200);
                                ValueAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(target,
                                        PropertyValuesHolder.ofFloat("translationX", 0f, 2000f));
                                ValueAnimator translateY = ObjectAnimator.ofPropertyValuesHolder(target,
                                        PropertyValuesHolder.ofFloat("translationY", 0f, 500f));
                                translateX.setStartDelay(400);
                                translateY.setStartDelay(400);
                                translateX.setDuration(500);
                                translateY.setDuration(500);
                                AnimatorSet cardAnimationSet = new AnimatorSet();
                                cardAnimationSet.playTogether(rotation, translateX, translateY);

                                ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(targetOverlay, "alpha", 0f, 1f);
                                overlayAnimator.setDuration(200);
                                AnimatorSet overlayAnimationSet = new AnimatorSet();
                                overlayAnimationSet.playTogether(overlayAnimator);

                                cardViewStack.swipe(SwipeDirection.Right, cardAnimationSet, overlayAnimationSet);

                            }
                        });

                        // Mirror of the love animation: a -10 degree tilt and a 2000 px slide to
                        // the left, ending in a Left swipe that onCardSwiped records as a dislike.
                        dislike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                View target = cardViewStack.getTopView();
                                View targetOverlay = cardViewStack.getTopView().getOverlayContainer();

                                ValueAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(target,
                                        PropertyValuesHolder.ofFloat("rotation", -10f));
                                rotation.setDuration(200);
                                ValueAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(target,
                                        PropertyValuesHolder.ofFloat("translationX", 0f, -2000f));
                                ValueAnimator translateY = ObjectAnimator.ofPropertyValuesHolder(target,
                                        PropertyValuesHolder.ofFloat("translationY", 0f, 500f));
                                translateX.setStartDelay(400);
                                translateY.setStartDelay(400);
                                translateX.setDuration(500);
                                translateY.setDuration(500);
                                AnimatorSet cardAnimationSet = new AnimatorSet();
                                cardAnimationSet.playTogether(rotation, translateX, translateY);

                                ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(targetOverlay, "alpha", 0f, 1f);
                                overlayAnimator.setDuration(200);
                                AnimatorSet overlayAnimationSet = new AnimatorSet();
                                overlayAnimationSet.playTogether(overlayAnimator);

                                cardViewStack.swipe(SwipeDirection.Left, cardAnimationSet, overlayAnimationSet);

                            }
                        });
                    } else if (response.body().getMessage().equalsIgnoreCase("banned")) {
                        // The activity is finished so back does not return to this screen.
                        Intent i = new Intent(requireActivity(), BlockActivity.class);
                        startActivity(i);
                        requireActivity().finish();
                    } else {
                        // Any other message is handled as a lost session: the Sinch push token is
                        // unregistered, every stored UserModel is deleted from Realm, the login is
                        // cleared and IntroActivity starts in a cleared task.
                        UserModel user = BaseApp.getInstance(context).getLoginUser();
                        UserController uc;
                        uc = Sinch.getUserControllerBuilder()
                                .context(getContext())
                                .applicationKey("YOUR_SINCH_APP_KEY")
                                .userId(user.getUserid())
                                .environmentHost("clientapi.sinch.com").build();
                        uc.unregisterPushToken();

                        Realm realm = BaseApp.getInstance(context).getRealmInstance();
                        realm.beginTransaction();
                        realm.delete(UserModel.class);
                        realm.commitTransaction();
                        BaseApp.getInstance(context).setLoginUser(null);
                        startActivity(new Intent(getContext(), IntroActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        getActivity().finish();
                    }

                }
            }

            @Override
            public void onFailure(Call<HomeResponseJson> call, Throwable t) {
                t.printStackTrace();
                // A failed call leaves the progress view showing and only records reload "no".
                reload="no";
            }
        });
    }

    /**
     * Replaces every stored UserModel with the given one in one transaction, so Realm holds
     * exactly this user, then updates the in-memory login. The default Realm is opened and closed
     * here, unlike the BaseApp instance used on logout.
     */
    private void saveUser(UserModel user) {
        Realm realm=Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(UserModel.class);
        realm.copyToRealm(user);
        realm.commitTransaction();
        realm.close();

        BaseApp.getInstance(context).setLoginUser(user);
    }

    /**
     * Sends the swiped user's id to the server and reads back the match status. A "match" status
     * pushes a congratulation to the other user's token and opens the match dialog; a reload of
     * "yes" then starts a new search, while like and dislikeit both pass "no".
     */
    private void updatematch(String id, final String reload){
        Log.v("CHECKMATCH","update");
        UserDetailRequestJson request = new UserDetailRequestJson();
        final UserModel user = BaseApp.getInstance(context).getLoginUser();
        request.setPassword(user.getPassword());
        request.setToken(user.getToken());
        request.setUserid(user.getUserid());
        request.setId(id);

        UserService service= ServiceGenerator.createService(UserService.class, user.getPassword(),user.getToken());
        Call<UserDetailResponseJson> call =service.updatematch(request);
        call.enqueue(new Callback<UserDetailResponseJson>() {
            @Override
            public void onResponse(Call<UserDetailResponseJson> call, Response<UserDetailResponseJson> response) {
                Log.v("CHECKMATCH",response.toString());
                if (response.isSuccessful()) {
                    if (response.body().getMessage().equalsIgnoreCase("success")) {
                        UserMatchModel usermatch = response.body().getData().get(0);

                        if(usermatch.getMatchstatus().equals("match")){

                            FCMMatch match = new FCMMatch();
                            match.userid = user.getUserid();
                            // Title and text come from this device's string resources, followed by
                            // the logged-in user's full name.
                            match.nama = getString(R.string.matchcongratstitle);
                            match.deskripsi = getString(R.string.matchcongrats)+" "+user.getFullname();
                            sendMessageToMatch(usermatch.getToken(),match);

                            match(usermatch.getUserid(),usermatch.getToken(),usermatch.getFullname(),usermatch.getLocation(),usermatch.getGender(),usermatch.getAge(),usermatch.getUserimage());
                        }

                        if (reload.equals("yes")){
                            gethome();
                        }

                    }
                }
            }
            @Override
            public void onFailure(Call<UserDetailResponseJson> call, Throwable t) {
                t.printStackTrace();
                Log.v("CHECKMATCH",t.getMessage());
            }
        });
    }

    /**
     * Posts a push to one device token through FCMHelper with Constants.FCM_KEY. The response is
     * closed after logging so its resources are released; failures are only printed.
     */
    private void sendMessageToMatch(String regIDTujuan, FCMMatch match) {
        final FCMMessage message = new FCMMessage();
        message.setTo(regIDTujuan);
        message.setData(match);

        FCMHelper.sendMessage(Constants.FCM_KEY,message).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response){
                Log.e("REQUEST TO DRIVER", message.getData().toString());
                response.close();
            }
            @Override
            public void onFailure(okhttp3.Call call, IOException e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Same delivery as sendMessageToMatch, with a superlike payload instead of a match payload.
     */
    private void sendMessageToSuper(String regIDTujuan, FCMSuperlike matchsuper) {
        final FCMMessage message = new FCMMessage();
        message.setTo(regIDTujuan);
        message.setData(matchsuper);

        FCMHelper.sendMessage(Constants.FCM_KEY,message).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response){
                Log.e("REQUEST TO DRIVER", message.getData().toString());
                response.close();
            }
            @Override
            public void onFailure(okhttp3.Call call, IOException e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds the filter dialog for the given coordinates and address. Age and distance are written
     * to SettingPreference as the sliders move, even if the dialog is closed without submitting;
     * submit reruns home with the chosen gender and settings entries 15 to 17 as they are at that
     * moment.
     */
    private void searchFilter(final Double getlatitude, final Double getlongitude, String getlocation){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_filter_jalvero);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final RangeSeekBar seekbardistance = (RangeSeekBar) dialog.findViewById(R.id.filter_distance);
        RangeSeekBar seekbarage = (RangeSeekBar) dialog.findViewById(R.id.seekbar_age);
        final TextView agerange = (TextView)dialog.findViewById(R.id.agerange);
        final TextView distance = (TextView)dialog.findViewById(R.id.distancekm);
        final LinearLayout lllocation = (LinearLayout)dialog.findViewById(R.id.lllocation);
        final TextView location = (TextView)dialog.findViewById(R.id.location);
        final Button submit = (Button)dialog.findViewById(R.id.submit);
        final Button both = (Button)dialog.findViewById(R.id.bt_both);
        final Button male = (Button)dialog.findViewById(R.id.bt_male);
        final Button female = (Button)dialog.findViewById(R.id.bt_female);
        ImageView close = (ImageView) dialog.findViewById(R.id.bt_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each opening resets the choice to "both" and gender to "all", so an earlier male or
        // female pick is not remembered.
        both.setSelected(true);

        location.setText(getlocation);
        lllocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final UserModel user = BaseApp.getInstance(context).getLoginUser();

                // Only VIP users may pick another place; the pick returns through onActivityResult
                // with code 78, which opens a fresh dialog, so this one is dismissed.
                if (user.getVip().equals("1")){

                    startActivityForResult(new Intent(getContext(), PicklocationActivity.class),78);
                    dialog.dismiss();
                }else {
                    Intent i = new Intent(context, ListmemberActivity.class);
                    startActivity(i);
                }
            }
        });

        gender = "all";
        both.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gender = "all";
                both.setSelected(true);
                male.setSelected(false);
                female.setSelected(false);
            }
        });

        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gender = "male";
                both.setSelected(false);
                male.setSelected(true);
                female.setSelected(false);
            }
        });

        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gender = "female";
                both.setSelected(false);
                male.setSelected(false);
                female.setSelected(true);
            }
        });

        // valueagemin and valueagemax start as "0" and "10" and then receive the raw float text of
        // the slider.
        valueagemin = "0";
        valueagemax = "10";

        agemin = sp.getSetting()[15];
        agemax = sp.getSetting()[16];

        agerange.setText(agemin+" - "+agemax);
        seekbarage.setLeft(0);
        // Float.parseFloat throws on a non-numeric saved value, so entries 15 and 16 must hold
        // numbers.
        seekbarage.setValue(Float.parseFloat(agemin),Float.parseFloat(agemax));
        seekbarage.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // DecimalFormat("0") rounds to a whole number: a thumb at 24.6 shows and saves
                // "25".
                DecimalFormat df = new DecimalFormat("0");

                agemin = df.format(leftValue);
                agemax = df.format(rightValue);

                agerange.setText(agemin + " - " + agemax);

                valueagemin = String.valueOf(leftValue);
                valueagemax = String.valueOf(rightValue);

                sp.updateAgemin(agemin);
                sp.updateAgemax(agemax);
            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        valuedistance = "0";
        distancemax = sp.getSetting()[17];

        seekbardistance.setValue(Float.parseFloat(distancemax));

        distance.setText(distancemax+" km");
        seekbardistance.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                DecimalFormat df = new DecimalFormat("0");

                // Only the left value is used for distance: a thumb at 49.7 saves "50" and shows
                // "50 km".
                distancemax = df.format(leftValue);

                distance.setText(distancemax + " km");

                valuedistance = String.valueOf(leftValue);

                sp.updateDistancemax(distancemax);
            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        // The location is fixed when the dialog opens, so submit searches the place the dialog was
        // opened for.
        final Location changeloc = new Location("date");
        changeloc.setLatitude(getlatitude);
        changeloc.setLongitude(getlongitude);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The agemin, agemax and distancemax fields are not passed; the saved settings are
                // read again instead.
                home(changeloc,gender,sp.getSetting()[15],sp.getSetting()[16],sp.getSetting()[17]);
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Tells the server to remove the match between the logged-in user and the given id; the reply
     * is only logged, so the screen does not depend on whether it succeeds.
     */
    private void unmatch(String id) {

        UnmatchRequestJson request = new UnmatchRequestJson();
        final UserModel user = BaseApp.getInstance(context).getLoginUser();

        request.setPassword(user.getPassword());
        request.setToken(user.getToken());
        request.setUserid(user.getUserid());
        request.setMatchid(id);

        UserService service = ServiceGenerator.createService(UserService.class, user.getPassword(), user.getToken());
        Call<UnmatchesResponseJson> call = service.unmatch(request);

        call.enqueue(new Callback<UnmatchesResponseJson>() {
            @Override
            public void onResponse(Call<UnmatchesResponseJson> call, Response<UnmatchesResponseJson> response) {

                if (response.isSuccessful()) {
                    if (response.body().getMessage().equalsIgnoreCase("success")) {
                        Log.d("success", "success");
                    }
                }
            }
            @Override
            public void onFailure(Call<UnmatchesResponseJson> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

}
