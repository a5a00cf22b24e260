/*
 * Plays the audio whose path arrives in the "path" argument, as soon as the view is created. The
 * shared AudioWife player is bound to the play, pause, seek bar and time views, and the close
 * button pops the fragment. When the fragment detaches, the player is paused and released.
 */
package com.jalvero.qdating.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvero.qdating.R;

import java.util.Objects;

import nl.changer.audiowife.AudioWife;

public class PlayAudioFragment extends Fragment {

    private AudioWife audioWife;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_playaudio,container,false);
        Context context=getContext();

        ImageView close_btn=view.findViewById(R.id.close_btn);
        ImageButton playBtn= view.findViewById(R.id.playbtn);
        ImageButton pauseBtn=view.findViewById(R.id.pause_btn);
        SeekBar seekBar= view.findViewById(R.id.seekbar);
        TextView durationTime= view.findViewById(R.id.duration_time);
        TextView totalTime=view.findViewById(R.id.totaltime);

        Bundle bundle=getArguments();
        // requireNonNull throws if the fragment was opened without arguments, so callers must
        // always pass a Bundle containing "path".
        String fileToPlay= Objects.requireNonNull(bundle).getString("path");
        Uri myUri = Uri.parse(fileToPlay);


        // AudioWife.getInstance returns the library's shared player, so starting playback here
        // also takes over that one player instance.
        audioWife=AudioWife.getInstance();

        // init must run first; each setter then hands one view to the player, which updates the
        // seek bar and time labels as playback goes on.
        audioWife.init(context,myUri).setPlayView(playBtn).setPauseView(pauseBtn).setSeekBar(seekBar).setRuntimeView(durationTime).setTotalTimeView(totalTime);

        audioWife.play();

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the activity's back handling, which removes this fragment
                // and in turn leads to onDetach.
                requireActivity().onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pausing before release stops the sound first; release then frees the player's resources,
        // so a later visit has to call init again.
        audioWife.pause();
        audioWife.release();
    }
}
