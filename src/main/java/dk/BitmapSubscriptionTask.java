package dk;

import android.content.Context;

import fa.Intrinsics;

import hk.ServiceCall;

import app.remoteconfig.BitmapHandler;
import app.remoteconfig.SubscriptionRepository;

import app.base.BaseTask;

/**
 * Task that passes its dependencies to the base class and runs initialize once they are in place.
 */
public final class BitmapSubscriptionTask extends BaseTask {

    public BitmapSubscriptionTask(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ServiceCall call) {
        super(bitmapHandler, subscriptionRepository, context, call);
        // The null checks run after the super call, since Java requires super to come first.
        Intrinsics.k(bitmapHandler, "bitmapHandler");
        Intrinsics.k(subscriptionRepository, "subscriptionRepository");
        Intrinsics.k(context, "context");
        Intrinsics.k(call, "call");
        initialize();
    }
}
