/*
 * A text view that counts down in whole seconds. startCount disables the view and subscribes to a
 * one-second interval whose ticks are delivered on the main thread. Each tick lowers the remaining
 * time and shows it with an S suffix. At zero the view re-enables itself, calls the finish
 * listener, restores the starting time and disposes the subscription. cancle, an error or
 * detaching from the window also stop the count.
 */
package com.talravik.membersystem.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.talravik.membersystem.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountDownTextView extends AppCompatTextView {
    /**
     * Seconds left in the current count; lowered by one on each tick.
     */
    private int mTotalTime;
    /**
     * Starting value copied in initCountTimer; used to reset mTotalTime after a finished count.
     */
    private int mCountTime;
    private Observable observable;
    private boolean isCounting;
    private Disposable disposable;
    private IcountFinishListener listener;

    public CountDownTextView(Context context, int totalTime) {
        super(context);
        mTotalTime = totalTime;
        initCountTimer();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownTextView);
        // Falls back to 60 seconds when the layout does not set totalTime.
        mTotalTime = typedArray.getInt(R.styleable.CountDownTextView_totalTime, 60);
        typedArray.recycle();
        initCountTimer();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownTextView);
        mTotalTime = typedArray.getInt(R.styleable.CountDownTextView_totalTime, 60);
        typedArray.recycle();
        initCountTimer();
    }

    public void cancle() {
        // disposable is null until the first subscription, so calling cancle before startCount
        // does nothing.
        if (disposable != null) {
            isCounting = false;
            disposable.dispose();
        }
    }

    /*初始化计时器*/
    private void initCountTimer() {
        // Each count starts again from the time the view was built with.
        mCountTime = mTotalTime;
        // The first tick comes one second after subscribing, on a new thread; observeOn moves
        // ticks to the main thread so setText is allowed.
        observable = Observable
                .interval(1, TimeUnit.SECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public void startCount() {
        isCounting = true;
        setEnabled(false);
        observable.subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that cancle can stop this subscription later.
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                mTotalTime--;
                setEnabled(false);
                // Example: with 3 seconds the view shows 2S, 1S and then 0S, which ends the count
                // about 3 seconds after the start.
                setText(String.valueOf(mTotalTime) + "S");
                if (mTotalTime == 0) {
                    setEnabled(true);
                    isCounting = false;
                    if (listener != null) {
                        listener.countFinish();
                    }
                    // The start value is restored before disposing, so the next startCount runs
                    // the full time again.
                    mTotalTime = mCountTime;
                    cancle();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error on the stream re-enables the view so the user can start again.
                setEnabled(true);
                isCounting = false;
                cancle();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    // A count still running when the screen goes away stops with it.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancle();
    }

    public IcountFinishListener getIcountFinishListener() {
        return listener;
    }

    public void setIcountFinishListener(IcountFinishListener listener) {
        this.listener = listener;
    }


    public boolean isCounting() {
        return isCounting;
    }

    /**
     * Called on the main thread once the count reaches zero.
     */
    public interface IcountFinishListener {
        public void countFinish();
    }

}
