/*
 * Plays audio on three independent MediaPlayers, driven by events from RxBus. A BreatheMusic event
 * picks a player by its music type: "4" loops on player2, "30" loops on player3, and any other
 * non-empty type plays once on the main player. BreatheType events play or pause only the main
 * player, and a timer posts a BreatheMusicProgress each second while that player plays. onCreate
 * sets the static instance, builds the players and subscribes. onDestroy unsubscribes and releases
 * everything, taking the same lock as the timer for the main player.
 */
package com.braravex.breathe.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.model.busModel.BreatheMusicProgress;
import com.braravex.breathe.model.busModel.BreatheType;
import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Action1;

public class BreathePlayService extends Service{
    public BreathePlayService() {
    }

    /**
     * Assigned this service in onCreate and null before then; gives other code a way to call the
     * public play, pause and volume methods.
     */
    public static BreathePlayService instance = null;


    private MediaPlayer player;
    private Timer mTimer;

    /**
     * Path last given to the main player; it is copied into each progress event and starts empty.
     */
    private String playingFilePath = "";
    /**
     * MediaPlayer volumes are scalars from 0.0 to 1.0, applied equally to the left and right
     * channels.
     */
    private float volume = 0.5f;
    /**
     * The timer stores position and duration here in milliseconds; both stay -1 until the first
     * tick during which the main player is playing.
     */
    private int currentPosition = -1;
    private int duration = -1;


    private MediaPlayer player2;//循环音乐

    private float volume2 = 0.5f;

    private MediaPlayer player3;//闹钟音乐

    private float volume3 = 0.5f;

    /**
     * One object is reused for every post, so subscribers get the same instance each second with
     * its fields overwritten.
     */
    private BreatheMusicProgress progress;

    /**
     * Both subscriptions are kept so onDestroy can stop the bus listeners before the players are
     * released.
     */
    private Subscription prepareSubscription;
    private Subscription playControlSubscription;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initPlayer1();
        initPlayer2();
        initPlayer3();
    }


    /**
     * The progress object is created before the timer starts, because the timer's first run is
     * immediate and reads it.
     */
    private void initPlayer1(){
        progress = new BreatheMusicProgress();
        player = new MediaPlayer();
        player.setVolume(volume ,volume);
        initPrepareBus();
        initPlayControlBus();
        initProgress();
    }

    private void initPlayer2(){
        player2 = new MediaPlayer();
        player2.setVolume(volume2 ,volume2);
        // After completion, start() replays from the beginning, so player2 loops until it is
        // paused, reset or released.
        player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    player2.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initPlayer3(){
        player3 = new MediaPlayer();
        player3.setVolume(volume3 ,volume3);
        // Same looping as player2: each completion starts player3 again from the beginning.
        player3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    player3.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initProgress(){
        mTimer = new Timer();
        // A delay of 0 and a period of 1000 ms make the task run at once and then every second on
        // the Timer's own thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Progress is posted only while player is playing. player2 and player3 never
                // report progress. onDestroy releases player under the same lock.
                synchronized (BreathePlayService.this) {
                    if (player != null && player.isPlaying()){
                        currentPosition = player.getCurrentPosition();
                        duration = player.getDuration();
                        progress.setPlayerCurrentPosition(currentPosition);
                        progress.setPlayerDuration(duration);
                        progress.setFilePath(playingFilePath);
                        RxBus.getDefault().post(progress);
                    }
                }
                // This string is posted on every tick, even when nothing is playing.
                RxBus.getDefault().post("test");
            }
        } , 0 , 1000);
    }

    /**
     * 初始化音频准备播放的监听，如果接收到播放消息，则开始播放。
     */
    private void initPrepareBus(){
        prepareSubscription = RxBus.getDefault().toObserverable(BreatheMusic.class)
                .subscribe(new Action1<BreatheMusic>() {
                    @Override
                    public void call(final BreatheMusic breatheMusic) {
                        // isEmpty is true for both null and "", so a music event with no type is
                        // dropped.
                        if (TextUtils.isEmpty(breatheMusic.getMusictype())){
                            return;
                        }
                        // For example, type "4" goes to player2, "30" goes to player3, and "1" or
                        // any other value goes to the main player.
                        switch (breatheMusic.getMusictype()){
                            case "4"://循环类型音乐
                                try {
                                    if (player2 != null){
                                        // reset returns the player to the idle state from any
                                        // state, which setDataSource needs; without it, loading a
                                        // second file would throw.
                                        player2.reset();
                                        //预备播放（异步的） 播放期间预防ANR
                                        // stream type 9 is the hidden TTS stream
                                        player2.setAudioStreamType(9);
                                        player2.setDataSource(breatheMusic.getRealPath());
                                        player2.prepareAsync();
                                        player2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mp) {
                                                // Start only once asynchronous preparation
                                                // completes; together with the completion listener
                                                // this keeps the track looping.
                                                player2.start();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "30"://闹钟类型音乐
                                try {
                                    if (player3 != null){
                                        player3.reset();
                                        //预备播放（异步的） 播放期间预防ANR
                                        player3.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        player3.setDataSource(breatheMusic.getRealPath());
                                        player3.prepareAsync();
                                        player3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mp) {
                                                player3.start();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            default://其他普通类型
                                if (player != null){//正常播放
                                    try {
                                        player.reset();

                                        // Stored before setDataSource, so the path changes even if
                                        // loading then throws.
                                        playingFilePath = breatheMusic.getRealPath();
                                        //预备播放（异步的） 播放期间预防ANR
                                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                                        // 设置歌曲位置
                                        player.setDataSource(playingFilePath);
                                        player.prepareAsync();
                                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mp) {
                                                player.start();
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }




    /**
     * 初始化音频播放控制器,如果接收到暂停消息，暂停播放
     */
    private void initPlayControlBus(){
        playControlSubscription = RxBus.getDefault().toObserverable(BreatheType.class)
                .subscribe(new Action1<BreatheType>() {
                    @Override
                    public void call(BreatheType breatheType) {
                        try {
                            // True resumes the main player and false pauses it; an
                            // IllegalStateException from a player that is not prepared is caught
                            // and printed.
                            if (breatheType.isPlaying()){
                                BreathePlayService.this.play();
                            }else {
                                BreathePlayService.this.pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Returns false once onDestroy has nulled the player.
     */
    public boolean isPlay(){
        if (player == null){
            return false;
        }else {
            return player.isPlaying();
        }
    }

    /**
     * When the player is not playing, this does nothing.
     */
    public void pause(){
        if (player.isPlaying()){
            player.pause();
        }
    }

    /**
     * Resumes from the paused position, or starts from the beginning if the player is prepared but
     * not yet started.
     */
    public void play(){
        player.start();
    }

    public float getVolume() {
        return volume;
    }

    /**
     * The value is stored even while the player is null; otherwise it takes effect immediately.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null){
            player.setVolume(volume , volume);
        }

    }

    /**
     * Leaves the main player idle, so it stays silent until the next BreatheMusic event prepares
     * it again; the timer stops posting because isPlaying is false.
     */
    public void reset(){
        if (player != null){
            player.reset();
        }
    }

    public boolean isPlay2(){
        if (player2 == null){
            return false;
        }else {
            return player2.isPlaying();
        }
    }

    /**
     * Unlike pause(), this does not check isPlaying first.
     */
    public void pause2(){
        player2.pause();
    }

    public void play2(){
        player2.start();
    }



    public float getVolume2() {
        return volume2;
    }

    /**
     * Same pattern as setVolume: store the value, then apply it if player2 exists.
     */
    public void setVolume2(float volume2) {
        this.volume2 = volume2;
        if (player2 != null){
            player2.setVolume(volume2 , volume2);
        }
    }



    public boolean isPlay3(){
        if (player3 == null){
            return false;
        }else {
            return player3.isPlaying();
        }
    }

    public void pause3(){
        player3.pause();
    }

    public void play3(){
        player3.start();
    }



    public float getVolume3() {
        return volume3;
    }

    /**
     * Same pattern as setVolume: store the value, then apply it if player3 exists.
     */
    public void setVolume3(float volume3) {
        this.volume3 = volume3;
        if (player3 != null){
            player3.setVolume(volume3 , volume3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each player is released in its own try block, so a failure on one does not stop the
        // others from being released.
        LogUtils.loge("Service3" , "onDestroy");
        // Unsubscribing first stops new bus events from reaching players that are about to be
        // released.
        prepareSubscription.unsubscribe();
        playControlSubscription.unsubscribe();
        // The lock is shared with the timer task, so a tick never runs between release and
        // nulling; after this the timer sees null.
        synchronized (this) {
            try {
                player.release();
                mTimer.cancel();
            }catch (Exception e){
                e.printStackTrace();
            }

            // With player null, isPlay() returns false.
            player = null;
            mTimer = null;
        }

        try {
            player2.release();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Nulling player2 makes isPlay2() return false after destruction.
        player2 = null;

        try {
            player3.release();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Nulling player3 makes isPlay3() return false after destruction.
        player3 = null;
    }
}
