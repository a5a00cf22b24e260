/*
 * Shows another member's profile, identified by the "id" extra, and lets the signed-in user like,
 * superlike, dislike, chat with or unmatch that member. onCreate binds the views, starts shimmer
 * placeholders and calls UserDetail. UserDetail's callback fills the header, gallery slider,
 * matches row, detail rows and interest chips, then wires the action buttons according to the
 * server's match status. A like or dislike writes the current user's node under "Match" in
 * Firebase Realtime Database and then calls updatematch, whose reply either opens the match dialog
 * and switches to chat or re-arms the buttons. Push messages for matches, unmatches and superlikes
 * go out through FCMHelper, and a sticky MatchResponse event is cleared when it names the shown
 * member.
 */
package com.jalvero.qdating.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.jalvero.qdating.R;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.constants.Constants;
import com.jalvero.qdating.item.InterestingItem;
import com.jalvero.qdating.item.MatchItem;
import com.jalvero.qdating.item.SliderItem;
import com.jalvero.qdating.json.UnmatchRequestJson;
import com.jalvero.qdating.json.UnmatchesResponseJson;
import com.jalvero.qdating.json.UserDetailRequestJson;
import com.jalvero.qdating.json.UserDetailResponseJson;
import com.jalvero.qdating.json.fcm.FCMMessage;
import com.jalvero.qdating.models.FCMMatch;
import com.jalvero.qdating.models.FCMSuperlike;
import com.jalvero.qdating.models.GalleryModel;
import com.jalvero.qdating.models.MatchResponse;
import com.jalvero.qdating.models.UserMatchModel;
import com.jalvero.qdating.models.UserModel;
import com.jalvero.qdating.utils.SettingPreference;
import com.jalvero.qdating.utils.api.FCMHelper;
import com.jalvero.qdating.utils.api.ServiceGenerator;
import com.jalvero.qdating.utils.api.service.UserService;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ph.talrenor.materialloadingindicator.MaterialCircularIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields are views bound once in onCreate. Later, the Retrofit and Firebase callbacks change
 * them, and on Android those callbacks run on the main thread.
 */
public class DetailUserActivity extends BaseCallingActivity {

  /**
   * Caller tag read from the "activity" extra. Only "mainactivity" makes close and back open
   * MainActivity; any other value, including the "nonactivity" default, simply finishes.
   */
  String activity;
  TextView alamatuser,deskripsitentang,namauser,umuruser,jarak;
  ImageView usergender,fab,btnclose,like,cancel,testsuper, chat;
  private DatabaseReference rootref;
  ConstraintLayout rlslider;
  RelativeLayout rlprogress;
  ViewPager viewPager;
  RecyclerView roundmatches,userinterest;
  LinearLayout llbirthday,llshimer,buttonlike,llheight,llweight,llrealtionship,
          llnation,lloccupation,llname,lljoin;
  TextView isijoined,tentang,showmore_btn,isitinggibadan,isiberatbadan,isibirthday,isihubungan,
          isinegara,isioccupation,isiperusahaan,interstingtext,matchtxt;
  ShimmerFrameLayout mainShimmer,shimer1,shimerabout,shimermatch,shimerinterest;
  String load="yes";
  MaterialCircularIndicator progressIndicator;
  ImageView ivProfilePic;
  CircleIndicator circlePageIndicator;
  /**
   * Starts as an empty list. When the profile has interests, it is replaced by a new list rather
   * than filled in place.
   */
  ArrayList<String> mInteresting;
  /**
   * Gallery image names backing the ViewPager slider. UserDetail clears it first, so calling it
   * again does not duplicate the images.
   */
  ArrayList<GalleryModel> mSliderList;
  /**
   * Both formatters are created only when the profile has a birthday: this one parses the server's
   * year-month-day text, and dateFormatterview renders it for display.
   */
  private SimpleDateFormat dateFormatter;
  private SimpleDateFormat dateFormatterview;
  private static String EXTRA_DATA_IN_OR_OUT = "extradatainorout";
  InterestingItem interestingItem;
  MatchItem matchItem;
  SliderItem sliderItem;
  /**
   * Server id of the member being viewed. It is sent as the detail and unmatch target and compared
   * against incoming MatchResponse events.
   */
  String id;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_user_jalvero);

    Intent intent = getIntent();
    id = intent.getStringExtra("id");

    // Reading the extra without a null check would make the later activity.equals calls throw, so
    // a missing extra falls back to "nonactivity".
    if (intent.getStringExtra("activity")!=null){
      activity = intent.getStringExtra("activity");
    }else {
      activity = "nonactivity";
    }



    progressIndicator=new MaterialCircularIndicator(this);
    mInteresting= new ArrayList<>();
    mSliderList=new ArrayList<>();

    ivProfilePic =(ImageView) findViewById(R.id.ivProfilePic);
    rlslider=(ConstraintLayout) findViewById(R.id.rlslider);
    viewPager=(ViewPager)findViewById(R.id.viewPager);
    btnclose =(ImageView) findViewById(R.id.btnclose);
    usergender =(ImageView) findViewById(R.id.usergender);
    umuruser =(TextView) findViewById(R.id.umuruser);
    testsuper =(ImageView) findViewById(R.id.testsuper);
    rlprogress =(RelativeLayout) findViewById(R.id.rlprogress);
    like =(ImageView) findViewById(R.id.like);
    cancel =(ImageView) findViewById(R.id.cancel);
    namauser =(TextView) findViewById(R.id.namauser);
    alamatuser =(TextView) findViewById(R.id.alamatuser);
    jarak =(TextView) findViewById(R.id.jarak);
    buttonlike =(LinearLayout) findViewById(R.id.buttonlike);

    rootref= FirebaseDatabase.getInstance().getReference();

    deskripsitentang =(TextView) findViewById(R.id.deskripsitentang);
    showmore_btn =(TextView) findViewById(R.id.showmore_btn);
    isitinggibadan =(TextView) findViewById(R.id.isitinggibadan);
    isiberatbadan =(TextView) findViewById(R.id.isiberatbadan);
    isibirthday =(TextView) findViewById(R.id.isibirthday);
    isihubungan =(TextView) findViewById(R.id.isihubungan);
    isinegara =(TextView) findViewById(R.id.isinegara);
    isioccupation =(TextView) findViewById(R.id.isioccupation);
    isiperusahaan =(TextView) findViewById(R.id.isiperusahaan);
    isijoined =(TextView) findViewById(R.id.isijoined);
    interstingtext =(TextView) findViewById(R.id.interestingtext);
    roundmatches =(RecyclerView) findViewById(R.id.roundmatches);
    userinterest =(RecyclerView) findViewById(R.id.userinterest);
    circlePageIndicator = (CircleIndicator)findViewById(R.id.indicator_unselected_background);
    fab=(ImageView)findViewById(R.id.fab);
    mainShimmer=(ShimmerFrameLayout)findViewById(R.id.mainShimmer);
    shimer1=(ShimmerFrameLayout)findViewById(R.id.shimer1);
    shimerabout=(ShimmerFrameLayout)findViewById(R.id.shimerabout);
    shimermatch=(ShimmerFrameLayout)findViewById(R.id.shimermatch);
    shimerinterest=(ShimmerFrameLayout)findViewById(R.id.shimerinterest);
    llname =(LinearLayout) findViewById(R.id.llname);
    llheight =(LinearLayout) findViewById(R.id.llheight);
    llweight =(LinearLayout) findViewById(R.id.llweight);
    llbirthday =(LinearLayout) findViewById(R.id.llbirthday);
    llrealtionship =(LinearLayout) findViewById(R.id.llrelationship);
    llnation =(LinearLayout) findViewById(R.id.llnation);
    lloccupation =(LinearLayout) findViewById(R.id.lloccupation);
    lljoin =(LinearLayout) findViewById(R.id.lljoin);
    llshimer=(LinearLayout)findViewById(R.id.llshimer);
    matchtxt=(TextView)findViewById(R.id.matchtext);
    tentang=(TextView)findViewById(R.id.tentang);
    chat=(ImageView)findViewById(R.id.chat);


    // Placeholders run from here until the detail request succeeds. Nothing turns them off on
    // failure or on a non-success reply.
    shimmeron();

    // The interest chips flow left to right in rows and wrap onto new lines when a row fills.
    FlexboxLayoutManager layoutManager=new FlexboxLayoutManager(this);
    layoutManager.setFlexDirection(FlexDirection.ROW);
    layoutManager.setJustifyContent(JustifyContent.FLEX_START);
    userinterest.setLayoutManager(layoutManager);

    // Matched members scroll sideways. Nested scrolling is off, so this list does not join the
    // parent's nested scroll.
    roundmatches.setHasFixedSize(true);
    roundmatches.setNestedScrollingEnabled(false);
    roundmatches.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));

    // Coming from "mainactivity", close starts MainActivity with CLEAR_TOP and CLEAR_TASK flags
    // before finishing. From anywhere else it only finishes.
    btnclose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (activity.equals("mainactivity")){
          Intent i=new Intent(DetailUserActivity.this,MainActivity.class);
          i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(i);
          finish();
        }else {
          finish();
        }

      }
    });
    // The request is made last, so every view field its callback touches is already bound.
    UserDetail();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    if (activity.equals("mainactivity")){
      Intent i=new Intent(DetailUserActivity.this,MainActivity.class);
      startActivity(i);
      finish();
    }else {
      finish();
    }
  }

  /**
   * Shows and animates the five shimmer layouts and hides the real name row, about text, interests
   * and matches until data arrives. shimmeroff inside UserDetail's callback reverses each step.
   */
  private void shimmeron() {
    mainShimmer.setVisibility(View.VISIBLE);
    shimer1.setVisibility(View.VISIBLE);
    shimerabout.setVisibility(View.VISIBLE);
    shimermatch.setVisibility(View.VISIBLE);
    shimerinterest.setVisibility(View.VISIBLE);
    roundmatches.setVisibility(View.GONE);

    llname.setVisibility(View.GONE);
    deskripsitentang.setVisibility(View.GONE);
    userinterest.setVisibility(View.GONE);
    roundmatches.setVisibility(View.GONE);


    mainShimmer.startShimmerAnimation();
    shimer1.startShimmerAnimation();
    shimerabout.startShimmerAnimation();
    shimermatch.startShimmerAnimation();
    shimerinterest.startShimmerAnimation();

  }

  /**
   * Requests the shown member's profile from the server. The request carries the login user's
   * credentials, the stored coordinates and the target id, and the callback builds the whole
   * screen.
   */
  private void UserDetail() {
    if(mSliderList!=null){
      mSliderList.clear();
    }
    SettingPreference sp=new SettingPreference(this);
    // The like/superlike/cancel bar stays hidden until a successful reply has wired its listeners.
    buttonlike.setVisibility(View.GONE);
    UserDetailRequestJson request = new UserDetailRequestJson();
    UserModel user = BaseApp.getInstance(this).getLoginUser();
    request.setPassword(user.getPassword());
    request.setToken(user.getToken());

    // stored latitude and longitude of the current user
    String ilat=sp.getSetting()[21];
    String ilang=sp.getSetting()[22];
    request.setLat(ilat);
    request.setLongitude(ilang);
    request.setUserid(user.getUserid());
    request.setId(id);


    // The service is built with the same password and token that also travel in the request body.
    final UserService service = ServiceGenerator.createService(UserService.class,user.getPassword(), user.getToken());
    Call<UserDetailResponseJson> call = service.userdetail(request);
    call.enqueue(new Callback<UserDetailResponseJson>() {
      @Override
      public void onResponse(Call<UserDetailResponseJson> call, Response<UserDetailResponseJson> response) {
        // Only a successful HTTP reply whose message equals "success", ignoring case, updates the
        // screen. Anything else leaves the placeholders in place.
        if (response.isSuccessful()) {
          if (response.body().getMessage().equalsIgnoreCase("success")) {
            buttonlike.setVisibility(View.VISIBLE);
            // This has to run before the per-field checks below: it makes every section visible,
            // and those checks then hide the empty ones.
            shimmeroff();
            // The first data element is the profile being shown. Its fields drive everything
            // below.
            UserMatchModel usermatch=response.body().getData().get(0);
            for (int i = 0; i < response.body().getData().size(); i++) {
              // Each data element loads into the same ivProfilePic, and the placeholder shows
              // until the image arrives.
              Picasso.get()
                  .load("https://dating.example/images/users/" +response.body().getData().get(i).getUserimage())
                  .placeholder(R.drawable.image_placeholder)
                  .fit()
                  .centerCrop()
                  .into(ivProfilePic);
            }

            // Only the image name is copied into fresh GalleryModel objects for the slider.
            for (int i = 0; i < response.body().getGallery().size(); i++) {
              GalleryModel fiturmodel = new GalleryModel();
              fiturmodel.setImagename(response.body().getGallery().get(i).getImagename());
              mSliderList.add(fiturmodel);
            }

            // The "matches" label and list appear only when the server returns at least one
            // matched member.
            if (response.body().getMatch().isEmpty()){
              matchtxt.setVisibility(View.GONE);
              roundmatches.setVisibility(View.GONE);
            }else {
              matchtxt.setVisibility(View.VISIBLE);
              roundmatches.setVisibility(View.VISIBLE);
              matchItem =new MatchItem(DetailUserActivity.this,response.body().getMatch(), R.layout.item_match);
              roundmatches.setAdapter(matchItem);
            }

            // The about heading is hidden for an empty about text. The text view itself is handled
            // further down.
            if (usermatch.getAbout().isEmpty()){
              tentang.setVisibility(View.GONE);
            }else {
              tentang.setVisibility(View.VISIBLE);
            }

            // fab is shown only when the member's vip flag is exactly "1".
            if (usermatch.getVip().equals("1")){
              fab.setVisibility(View.VISIBLE);
            }else {
              fab.setVisibility(View.GONE);
            }
            // The adapter is created after the gallery loop, so it sees the full list. The
            // indicator is attached to the pager afterwards, once the pager has an adapter.
            sliderItem=new SliderItem(DetailUserActivity.this,mSliderList);
            viewPager.setAdapter(sliderItem);
            circlePageIndicator.setViewPager(viewPager);
            namauser.setText(usermatch.getFullname());
            alamatuser.setText(usermatch.getLocation());

            umuruser.setText(usermatch.getAge());
            // The distance arrives as a numeric string and is rounded to one decimal with a dot
            // separator. For example, "3.456" becomes "3.5", and the km string resource is
            // appended to it.
            float km=Float.parseFloat(usermatch.getDistance());
            String format = String.format(Locale.US,"%.1f", km);

            jarak.setText(format+ getString(R.string.km));

            deskripsitentang.setText(usermatch.getAbout());
            // An empty about hides both the text and the toggle. A non-empty one is shown with the
            // toggle decided by its length.
            if (usermatch.getAbout().equals("")){
              deskripsitentang.setVisibility(View.GONE);
              showmore_btn.setVisibility(View.GONE);
            }else {
              deskripsitentang.setText(usermatch.getAbout());
            }
            // For example, a 250-character about keeps the toggle labelled "Show More", while a
            // 150-character one hides it.
            if (usermatch.getAbout().length() > 200) {
              showmore_btn.setText("Show More");
            } else {
              showmore_btn.setVisibility(View.GONE);
            }

            // The button's own label holds the state. "Show More" expands to unlimited lines; any
            // other label collapses back to four lines.
            showmore_btn.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (showmore_btn.getText().toString().equalsIgnoreCase("Show More")){
                  deskripsitentang.setMaxLines(Integer.MAX_VALUE);
                  showmore_btn.setText("Show Less");
                }else {
                  deskripsitentang.setMaxLines(4);
                  showmore_btn.setText("Show More");
                }
              }
            });

            // Height and weight get their units appended, so "175" is shown as "175 cm" and "60"
            // as "60 kg".
            if (usermatch.getHeight().isEmpty()){
              llheight.setVisibility(View.GONE);
            }else {
              llheight.setVisibility(View.VISIBLE);
              isitinggibadan.setText(usermatch.getHeight()+" cm");
            }

            if (usermatch.getWeight().isEmpty()){
              llweight.setVisibility(View.GONE);
            }else {
              llweight.setVisibility(View.VISIBLE);
              isiberatbadan.setText(usermatch.getWeight()+" kg");
            }

            // An empty birthday hides the row. Otherwise the year-month-day value is reformatted
            // as two-digit day, short English month name and four-digit year.
            if (usermatch.getBirthday().isEmpty()){
              llbirthday.setVisibility(View.GONE);
            }else {
              dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
              dateFormatterview= new SimpleDateFormat("dd MMM yyyy",Locale.US);
              Date myDate = null;
              // If the text doesn't match the pattern, parse throws, the trace is printed and
              // myDate stays null, which hides the row below.
              try {
                if(usermatch.getBirthday() != null)
                 myDate = dateFormatter.parse(usermatch.getBirthday());
              } catch (ParseException e) {
                e.printStackTrace();
              }
              if (myDate != null) {
                String finalDate = dateFormatterview.format(myDate);
                llbirthday.setVisibility(View.VISIBLE);
                isibirthday.setText(finalDate);
              } else {
                llbirthday.setVisibility(View.GONE);
              }
            }

            if (usermatch.getRelationship().isEmpty()){
              llrealtionship.setVisibility(View.GONE);
            }else {
              llrealtionship.setVisibility(View.VISIBLE);
              isihubungan.setText(usermatch.getRelationship());
            }

            if (usermatch.getNation().isEmpty()){
              llnation.setVisibility(View.GONE);
            }else {
              llnation.setVisibility(View.VISIBLE);
              isinegara.setText(usermatch.getNation());
            }
            // The company is only appended after the occupation as " @ name". No row is hidden for
            // an empty company.
            if (!usermatch.getCompany().isEmpty()){

              isiperusahaan.setText(" @ "+usermatch.getCompany());
            }

            if (usermatch.getOccupation().isEmpty()){
              lloccupation.setVisibility(View.GONE);
            }else {
              lloccupation.setVisibility(View.VISIBLE);
              isioccupation.setText(usermatch.getOccupation());
            }

            // The server's match status picks the action bar. "match" switches to chat and
            // unmatch, "like" or "dislike" hides the bar because this member was already rated,
            // and any other value offers like, superlike and dislike.
            if (usermatch.getMatchstatus().equals("match")){
              like.setVisibility(View.GONE);
              testsuper.setVisibility(View.GONE);
              chat.setVisibility(View.VISIBLE);
              // The chat screen gets both user ids, both tokens, and the member's name and image
              // name.
              chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  Intent intent = new Intent(DetailUserActivity.this, ChatActivity.class);
                  intent.putExtra("senderid", user.getUserid());
                  intent.putExtra("receiverid",usermatch.getUserid());
                  intent.putExtra("tokendriver", user.getToken());
                  intent.putExtra("tokenku", usermatch.getToken());
                  intent.putExtra("name",usermatch.getFullname());
                  intent.putExtra("pic",usermatch.getUserimage());
                  startActivity(intent);
                }
              });
              // In the matched state, cancel means unmatch, which first asks for confirmation.
              cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  clickUnmatch(usermatch.getToken());
                }
              });
            }else if (usermatch.getMatchstatus().equals("like")|| usermatch.getMatchstatus().equals("dislike")) {
              buttonlike.setVisibility(View.GONE);
            }else {
              like.setVisibility(View.VISIBLE);
              testsuper.setVisibility(View.VISIBLE);
              chat.setVisibility(View.GONE);
              // The bar is hidden at once, so the button cannot be tapped again while the like is
              // still pending.
              like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  buttonlike.setVisibility(View.GONE);
                  like(usermatch);
                }
              });

              // The VIP flag is read from the login user at tap time. A VIP superlike records a
              // normal like and also pushes a superlike message to the member's token; non-VIP
              // users are sent to ListmemberActivity instead.
              testsuper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  UserModel user = BaseApp.getInstance(DetailUserActivity.this).getLoginUser();
                  if (user.getVip().equals("1")){
                    buttonlike.setVisibility(View.GONE);
                    like(usermatch);
                    FCMSuperlike matchsuper=new FCMSuperlike();
                    matchsuper.nama=user.getFullname();
                    matchsuper.foto=user.getUserimage();
                    matchsuper.userid=user.getUserid();
                    sendMessageToSuper(usermatch.getToken(),matchsuper);
                  }else {
                    Intent i=new Intent(DetailUserActivity.this,ListmemberActivity.class);
                    startActivity(i);
                  }

                }
              });
              // In the unrated state, cancel records a dislike.
              cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  buttonlike.setVisibility(View.GONE);
                  dislikeit(usermatch);
                }
              });
            }

           // Interests arrive as one comma-separated string. For example, "music,travel" becomes
           // two chips, "music" and "travel"; spaces after commas are kept.
           if (!usermatch.getInteresting().isEmpty()) {
              String interest=usermatch.getInteresting() ;
               mInteresting = new ArrayList<String>(Arrays.asList(interest.split(",")));

           }else {
              userinterest.setVisibility(View.GONE);
              interstingtext.setVisibility(View.GONE);
            }
            // The adapter is always set. With no interests it gets whatever list mInteresting
            // already holds, which is empty on first load.
            interestingItem=new InterestingItem(DetailUserActivity.this,mInteresting);
            userinterest.setAdapter(interestingItem);
          }
        }

      }

      // Belongs to the callback. It reverses shimmeron by hiding and stopping every placeholder
      // and showing the real sections.
      private void shimmeroff() {
        mainShimmer.setVisibility(View.GONE);
        shimer1.setVisibility(View.GONE);
        shimerabout.setVisibility(View.GONE);
        shimermatch.setVisibility(View.GONE);
        shimerinterest.setVisibility(View.GONE);
        roundmatches.setVisibility(View.VISIBLE);

        llname.setVisibility(View.VISIBLE);
        deskripsitentang.setVisibility(View.VISIBLE);
        userinterest.setVisibility(View.VISIBLE);
        roundmatches.setVisibility(View.VISIBLE);


        mainShimmer.stopShimmerAnimation();
        shimer1.stopShimmerAnimation();
        shimerabout.stopShimmerAnimation();
        shimermatch.stopShimmerAnimation();
        shimerinterest.stopShimmerAnimation();

      }

      @Override
      public void onFailure(Call<UserDetailResponseJson> call, Throwable t) {
        t.printStackTrace();
        load = "yes";

      }
    });
  }

  /**
   * Sends a superlike push. The target token and the sender's name, picture and id go into an
   * FCMMessage, which FCMHelper posts asynchronously with Constants.FCM_KEY.
   */
  private void sendMessageToSuper(String regIDTujuan, final FCMSuperlike matchsuper) {
    FCMMessage message = new FCMMessage();
    message.setTo(regIDTujuan);
    message.setData(matchsuper);

    FCMHelper.sendMessage(Constants.FCM_KEY, message).enqueue(new okhttp3.Callback() {
      @Override
      public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        Log.e("REQUEST TO DRIVER", message.getData().toString());
        // Closing the response releases its connection. Failures are only printed, and nothing is
        // retried.
        response.close();
      }

      @Override
      public void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
      }
    });
  }

  /**
   * Asks for confirmation before unmatching. Only the positive button goes on to unmatch, passing
   * along the member's push token for the notice.
   */
  public void clickUnmatch(final String token) {
    new AlertDialog.Builder(this, R.style.DialogStyle)
            .setIcon(R.drawable.logo)
            .setTitle(getString(R.string.app_name))
            .setMessage(getString(R.string.unmatch))
            .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                unmatch(token);
              }
            })
            .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .show();
  }

  /**
   * Asks the server to unmatch the login user from the shown member, whose id goes in as matchid.
   * The spinner is shown until a reply or failure arrives.
   */
  private void unmatch(final String token) {
    progressIndicator.show();
    UnmatchRequestJson request = new UnmatchRequestJson();
    final UserModel user = BaseApp.getInstance(this).getLoginUser();
    request.setPassword(user.getPassword());
    request.setToken(user.getToken());
    request.setUserid(user.getUserid());
    request.setMatchid(id);


    final UserService service = ServiceGenerator.createService(UserService.class,user.getPassword(), user.getToken());
    Call<UnmatchesResponseJson> call = service.unmatch(request);
    call.enqueue(new Callback<UnmatchesResponseJson>() {
      @Override
      public void onResponse(Call<UnmatchesResponseJson> call, Response<UnmatchesResponseJson> response) {
          progressIndicator.dismiss();
          if (response.isSuccessful()) {
            if (response.body().getMessage().equalsIgnoreCase("success")) {
              // On success, the screen goes back to MainActivity and finishes. The notice to the
              // other member is sent afterwards, and it still goes out because the callback keeps
              // running after finish.
              Intent i = new Intent(DetailUserActivity.this, MainActivity.class);
              startActivity(i);
              finish();
              FCMMatch match = new FCMMatch();
              match.userid = user.getUserid();
              match.nama = getString(R.string.unmatchtitle);
              match.deskripsi = user.getFullname()+" "+ getString(R.string.unmatchdesc);
              sendMessageToMatch(token, match);
            }
        }

      }

      @Override
      public void onFailure(Call<UnmatchesResponseJson> call, Throwable t) {
        progressIndicator.dismiss();
        t.printStackTrace();
      }
    });
  }

  /**
   * Records a like. It reads the other member's node at Match/{theirId}/{myId}, writes the login
   * user's node at Match/{myId}/{theirId}, and then asks the server to re-evaluate the pair
   * through updatematch.
   */
  public void like(UserMatchModel item) {
    // The timestamp is taken in the device's default time zone, formatted as year-month-day
    // hour:minute:second.
    Date c = Calendar.getInstance().getTime();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    final String formattedDate = df.format(c);
    final UserModel user = BaseApp.getInstance(this).getLoginUser();
    // an existing like from the other user means they already liked back
    Query query = rootref.child("Match").child(item.getUserid()).child(user.getUserid());
    // Keeps this location synced, so the single-value read below can be answered from an
    // up-to-date local copy.
    query.keepSynced(true);
    query.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        // Only a node whose "type" child equals "like" counts as a like back. A missing node or a
        // "dislike" falls to the else branch.
        if (dataSnapshot.exists() && "like".equals(dataSnapshot.child("type").getValue())) {
          Map mymap = new HashMap<>();
          mymap.put("userid", item.getUserid());
          mymap.put("match", "true");
          mymap.put("type", "like");
          mymap.put("status", "0");
          mymap.put("time",formattedDate);
          mymap.put("name", item.getFullname());
          mymap.put("effect", "true");
          // In the mutual case, updateChildren merges these fields and leaves any other children
          // of the node as they are.
          rootref.child("Match").child(user.getUserid() + "/" + item.getUserid()).updateChildren(mymap);
          updatematch(item.getUserid());
        } else {

          Map mymap = new HashMap<>();
          mymap.put("userid", item.getUserid());
          mymap.put("match", "false");
          mymap.put("type", "like");
          mymap.put("status", "0");
          mymap.put("time",formattedDate);
          mymap.put("name", item.getFullname());
          mymap.put("effect", "true");
          // In the one-sided case, setValue replaces the whole node with these fields.
          rootref.child("Match").child(user.getUserid() + "/" + item.getUserid()).setValue(mymap);
          updatematch(item.getUserid());
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
        progressIndicator.dismiss();
        buttonlike.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Shared by like and dislike. The parameter shadows the id field, and the reply's match status
   * decides whether the match dialog opens or the buttons are wired again.
   */
  private void updatematch(final String id) {
    progressIndicator.show();
    UserDetailRequestJson request = new UserDetailRequestJson();
    final UserModel user = BaseApp.getInstance(this).getLoginUser();
    request.setPassword(user.getPassword());
    request.setToken(user.getToken());
    request.setUserid(user.getUserid());
    request.setId(id);

    final UserService service = ServiceGenerator.createService(UserService.class,user.getPassword(), user.getToken());
    Call<UserDetailResponseJson> call = service.updatematch(request);
    call.enqueue(new Callback<UserDetailResponseJson>() {
      @Override
      public void onResponse(Call<UserDetailResponseJson> call, Response<UserDetailResponseJson> response) {
          // A failed or non-"success" reply only dismisses the spinner and restores the bar.
          if (!response.isSuccessful() || !response.body().getMessage().equalsIgnoreCase("success")) {
            progressIndicator.dismiss();
            buttonlike.setVisibility(View.VISIBLE);
          }
          if (response.isSuccessful()) {
            if (response.body().getMessage().equalsIgnoreCase("success")) {
              UserMatchModel usermatch=response.body().getData().get(0);
              // On "match", the other member gets a congratulation push, the bar is switched to
              // chat and unmatch and shown again, and then the match dialog opens.
              if (usermatch.getMatchstatus().equals("match")){
                progressIndicator.dismiss();
                FCMMatch match = new FCMMatch();
                match.userid = user.getUserid();
                match.nama = getString(R.string.matchcongratstitle);
                match.deskripsi = getString(R.string.matchcongrats)+" "+ user.getFullname();
                sendMessageToMatch(usermatch.getToken(), match);
                like.setVisibility(View.GONE);
                testsuper.setVisibility(View.GONE);
                chat.setVisibility(View.VISIBLE);
                chat.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    Intent intent = new Intent(DetailUserActivity.this, ChatActivity.class);
                    intent.putExtra("senderid", user.getUserid());
                    intent.putExtra("receiverid",usermatch.getUserid());
                    intent.putExtra("tokendriver", user.getToken());
                    intent.putExtra("tokenku", usermatch.getToken());
                    intent.putExtra("name",usermatch.getFullname());
                    intent.putExtra("pic",usermatch.getUserimage());
                    startActivity(intent);
                  }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    clickUnmatch(usermatch.getToken());
                  }
                });
                buttonlike.setVisibility(View.VISIBLE);
                // The dialog is filled from the server's copy of the member rather than from the
                // object the like started with.
                ismatch(usermatch.getUserid(),usermatch.getToken(),usermatch.getFullname(),
                        usermatch.getLocation(),usermatch.getGender(),usermatch.getAge(),usermatch.getUserimage());
              }else {
                // For a result other than a match, the spinner is dismissed and the three buttons
                // are wired to this fresher UserMatchModel. The bar's visibility is left as it is.
                progressIndicator.dismiss();
                like.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    progressIndicator.show();
                    buttonlike.setVisibility(View.GONE);
                    like(usermatch);
                  }
                });

                testsuper.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    if (user.getVip().equals("1")){
                      buttonlike.setVisibility(View.GONE);
                      like(usermatch);
                      FCMSuperlike matchsuper=new FCMSuperlike();
                      matchsuper.nama=user.getFullname();
                      matchsuper.foto=user.getUserimage();
                      matchsuper.userid=user.getUserid();
                      sendMessageToSuper(usermatch.getToken(),matchsuper);
                    }else {
                      Intent i=new Intent(DetailUserActivity.this,ListmemberActivity.class);
                      startActivity(i);
                    }

                  }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    buttonlike.setVisibility(View.GONE);
                    dislikeit(usermatch);
                  }
                });
              }
            }
          }
      }

      @Override
      public void onFailure(Call<UserDetailResponseJson> call, Throwable t) {
        progressIndicator.dismiss();
        buttonlike.setVisibility(View.VISIBLE);
        t.printStackTrace();
      }
    });
  }

  /**
   * Shows the "it's a match" dialog with the member's picture, name, address, age and gender icon.
   * Send message opens the chat, and keep playing just closes the dialog.
   */
  private void ismatch(final String userid, final String token, final String nama, final String alamat,
                       final String gender, final String umur, final String foto) {
    final Dialog dialog = new Dialog(DetailUserActivity.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_match_jalvero);
    dialog.setCancelable(true);
    final UserModel user = BaseApp.getInstance(this).getLoginUser();
    // The size is copied from the dialog window, set to wrap content, and applied only after
    // show() at the end.
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.copyFrom(dialog.getWindow().getAttributes());
    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    ImageView image=(ImageView)dialog.findViewById(R.id.profileimage);
    TextView fullname=(TextView) dialog.findViewById(R.id.username);
    TextView address=(TextView) dialog.findViewById(R.id.useraddress);
    TextView age=(TextView) dialog.findViewById(R.id.age);
    TextView keepplaying=(TextView) dialog.findViewById(R.id.keepplaying_btn);
    Button sendmessage=(Button)dialog.findViewById(R.id.sendmsg_btn);
    ImageView genderuser=(ImageView)dialog.findViewById(R.id.gender);


    fullname.setText(nama);
    address.setText(alamat);
    age.setText(umur);
    Picasso.get()
        .load("https://dating.example/images/users/" +foto)
        .placeholder(R.drawable.image_placeholder)
        .fit()
        .centerCrop()
        .into(image);
    // Only the exact text "Male" picks the male icon. Any other value, including "male" or an
    // empty string, shows the female icon.
    if (gender.equals("Male")){
      Picasso.get()
          .load(R.drawable.ic_male)
          .placeholder(R.drawable.image_placeholder)
          .fit()
          .centerCrop()
          .into(genderuser);
    }else {
      Picasso.get()
          .load(R.drawable.ic_female)
          .placeholder(R.drawable.image_placeholder)
          .fit()
          .centerCrop()
          .into(genderuser);
    }

    sendmessage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without the storage permission, the tap only requests it, so the user has to tap again
        // after granting it to open the chat.
        if (checkReadStoragepermission()){
          Intent intent = new Intent(DetailUserActivity.this, ChatActivity.class);
          intent.putExtra("senderid", user.getUserid());
          intent.putExtra("receiverid",userid);
          intent.putExtra("tokendriver", user.getToken());
          intent.putExtra("tokenku", token);
          intent.putExtra("name",nama);
          intent.putExtra("pic",foto);
          startActivity(intent);
        }
      }
    });

    // Keep playing only dismisses the dialog, leaving this profile on screen.
    keepplaying.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();

      }
    });
    dialog.show();
    dialog.getWindow().setAttributes(lp);
  }

  /**
   * Returns true only if read-storage permission is already granted. Otherwise, on API 23 and
   * later it starts a request with the Constants.permission_Read_data request code and returns
   * false without waiting for the answer.
   */
  private boolean checkReadStoragepermission() {
    int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
    if (result == PackageManager.PERMISSION_GRANTED) {
      return true;

    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                Constants.permission_Read_data);

      }
      return false;
    }
  }

  /**
   * Sends a match or unmatch notice to a push token. The message is built and sent the same way as
   * in sendMessageToSuper, only with an FCMMatch payload.
   */
  private void sendMessageToMatch(String regIDTujuan, final FCMMatch match) {
    FCMMessage message = new FCMMessage();
    message.setTo(regIDTujuan);
    message.setData(match);

    FCMHelper.sendMessage(Constants.FCM_KEY, message).enqueue(new okhttp3.Callback() {
      @Override
      public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        Log.e("REQUEST TO DRIVER", message.getData().toString());
        response.close();
      }

      @Override
      public void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
      }
    });
  }

  /**
   * Records a dislike by merging a "dislike" entry with match "false" into Match/{myId}/{theirId},
   * without reading the other side first. It then calls updatematch just as like does.
   */
  public void dislikeit(UserMatchModel item) {
    Date c = Calendar.getInstance().getTime();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    String formattedDate = df.format(c);
    UserModel user = BaseApp.getInstance(this).getLoginUser();
    Map mymap = new HashMap<>();
    mymap.put("userid", item.getUserid());
    mymap.put("match", "false");
    mymap.put("type", "dislike");
    mymap.put("status", "0");
    mymap.put("time",formattedDate);
    mymap.put("name", item.getFullname());
    mymap.put("effect", "true");
    rootref.child("Match").child(user.getUserid() + "/" + item.getUserid()).updateChildren(mymap);
    updatematch(item.getUserid());
  }



  // clears the sticky event once it refers to the user shown here
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MatchResponse response) {
    // When the stored sticky event names this member, a new one with an empty id is posted in its
    // place, replacing the sticky MatchResponse that EventBus keeps.
    if (response.getId().equalsIgnoreCase(id)){
      MatchResponse response1=new MatchResponse();
      response1.setId("");
      EventBus.getDefault().postSticky(response1);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registering delivers any stored sticky MatchResponse right away. Unregistering in onStop
    // means events are handled only while the screen is started.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }


}
