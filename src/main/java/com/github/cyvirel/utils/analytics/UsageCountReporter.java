/*
 * Sends a usage count event, named by the record, when called with a Context. The event carries
 * the count, both elapsed times and a device ID as parameters.
 */
package com.github.cyvirel.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.github.cyvirel.utils.DeviceIdGenerator;
import com.github.cyvirel.utils.event.FirebaseUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 使用回数イベントを送信する。
 * 
 * @param count 回数
 * @param eventName イベント名
 * @param baseTime 通常時間
 * @param baseWithAdTime 広告付き時間
 */
public record UsageCountReporter(
    int count,
    String eventName,
    long baseTime,
    long baseWithAdTime
) implements Function1 {

  @Override
  public Object invoke(Object p1) {
    Context context = (Context) p1;

    Bundle params = new Bundle();
    params.putLong("base_time", baseTime);
    params.putLong("base_with_ad_time", baseWithAdTime);
    // The int count is widened to a long parameter, the same type as the times.
    params.putLong("count", count);
    // The device ID is generated at send time on each call rather than stored in the record.
    params.putString("device_id", DeviceIdGenerator.generateDeviceId());

    // イベント送信
    FirebaseUtils.INSTANCE.logEventWithParams(context, eventName, params);
    return Unit.INSTANCE;
  }
}
