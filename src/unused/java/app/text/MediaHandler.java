/*
 * Multipurpose helper whose target field means something different depending on the constructor
 * used: a main-thread Handler for runOrPost, an application Context for playSound, or a
 * DirectionAlgorithm for isRtl. isRtl scans text for the first strong direction character and
 * falls back to the enabled flag when it finds none or when no algorithm is set. playSound plays a
 * raw sound resource at low volume, and runOrPost either posts a resource to the Handler or
 * recycles it on the spot.
 */
package app.text;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import callback.HandlerCallback;

import com.fenvatec.network.goldigapp.R;
import com.journeyapps.barcodescanner.CaptureActivity;

import engine.RecyclableResource;

import java.io.IOException;

import media.CompletionListener;
import media.ErrorListener;

public final class MediaHandler {
    public boolean enabled;
    public final Object target;

    public MediaHandler(Object target, boolean enabled) {
        this.enabled = enabled;
        this.target = target;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isRtl(CharSequence charSequence, int count) {
        // count must lie between 0 and the sequence length; violations throw
        // IllegalArgumentException before the target is examined.
        if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
            throw new IllegalArgumentException();
        }
        Object algorithm = this.target;
        if (((DirectionAlgorithm) algorithm) == null) {
            return isEnabled();
        }
        // 0 = right-to-left found, 1 = left-to-right found, 2 = still undecided
        int state = 2;
        // Directionality values follow java.lang.Character: 0 (left-to-right) and 14 or 15 (its
        // embedding and override) give 1; 1 or 2 (right-to-left, Arabic) and 16 or 17 give 0;
        // anything else leaves the state undecided. The loop stops at the first decision, e.g.
        // "a1" returns false at 'a'.
        for (int pos = 0; pos < count && state == 2; pos++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(pos));
            MediaHandler ltr = TextDirections.LTR;
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    state = 0;
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        state = 0;
                        continue;
                    default:
                        state = 2;
                        continue;
                }
            }
            state = 1;
        }
        if (state == 0) {
            return true;
        }
        // When the first count characters hold no strong character, for example a run of digits,
        // the enabled flag is returned.
        return state != 1 ? isEnabled() : false;
    }

    public MediaHandler() {
        this.target = new Handler(Looper.getMainLooper(), new HandlerCallback(1));
    }

    public MediaHandler(CaptureActivity captureActivity) {
        this.enabled = true;
        // Stream 3 is AudioManager.STREAM_MUSIC, so the volume keys adjust media volume while the
        // capture screen is shown.
        captureActivity.setVolumeControlStream(3);
        this.target = captureActivity.getApplicationContext();
    }

    public MediaHandler(DirectionAlgorithm algorithm, boolean enabled) {
        this.target = algorithm;
        this.enabled = enabled;
    }

    public void playSound() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        AudioAttributes build = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        mediaPlayer.setAudioAttributes(build);
        mediaPlayer.setOnCompletionListener(new CompletionListener());
        mediaPlayer.setOnErrorListener(new ErrorListener());
        try {
            AssetFileDescriptor openRawResourceFd =
                    ((Context) this.target).getResources().openRawResourceFd(R.raw.redsound);
            try {
                mediaPlayer.setDataSource(openRawResourceFd.getFileDescriptor(),
                        openRawResourceFd.getStartOffset(),
                        openRawResourceFd.getLength());
            } finally {
                // The descriptor is closed right after setDataSource, whether or not that call
                // succeeded.
                openRawResourceFd.close();
            }
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.w("h", e);
            // The player is reset and released only on IOException; on success this method does
            // not release it.
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    public synchronized void runOrPost(RecyclableResource resource, boolean forcePost) {
        // When enabled or forced, posts message 1 carrying the resource. Otherwise it recycles now
        // with enabled set true, so a reentrant runOrPost from recycle on the same thread posts
        // instead of recycling recursively.
        if (this.enabled || forcePost) {
            ((Handler) this.target).obtainMessage(1, resource).sendToTarget();
        } else {
            this.enabled = true;
            resource.recycle();
            this.enabled = false;
        }
    }
}
