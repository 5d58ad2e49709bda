/*
 * Constructs a task from a bitmap handler, a subscription repository, a context and a service
 * call, hands all four to the base task, and then calls initialize.
 */
package dk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import hk.ServiceCall;

import app.remoteconfig.BitmapHandler;
import app.remoteconfig.SubscriptionRepository;

import app.base.BaseTask;

public final class BitmapSubscriptionTask extends BaseTask {

    public BitmapSubscriptionTask(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ServiceCall call) {
        super(bitmapHandler, subscriptionRepository, context, call);
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        // initialize runs last, after the base constructor and the null checks on all four
        // arguments have completed.
        initialize();
    }
}
