/*
 * Sends a timer metric as an analytics event when called with a Context. The event carries the
 * plain and the ad-inclusive elapsed times as parameters.
 */
package com.github.cyvirel.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.github.cyvirel.utils.event.FirebaseUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * タイマー経過をイベントとして送信する。
 * 
 * @param metric イベント種別
 * @param baseTime 通常経過時間
 * @param baseWithAdTime 広告付き経過時間
 */
public record TimerMetricReporter(
    UserUsedTimerManager.TimerMetric metric,
    long baseTime,
    long baseWithAdTime
) implements Function1 {

  @Override
  public Object invoke(Object p1) {
    Context context = (Context) p1;

    Bundle params = new Bundle();
    params.putLong("base_time", baseTime);
    params.putLong("base_with_ad_time", baseWithAdTime);

    // イベント送信
    FirebaseUtils.INSTANCE.logEventWithParams(context, metric.getEventName(), params);
    // Returns Unit to satisfy the Function1 contract, so the caller gets no result.
    return Unit.INSTANCE;
  }
}
