/*
 * Holds the five dependencies a job screen uses as public final fields, set once in the
 * constructor; it has no logic of its own.
 */
package jk;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.remoteconfig.ArticleRepository;
import app.remoteconfig.SubscriptionRepository;
import app.remoteconfig.UserRepository;

import hk.RestServerInterface;

/**
 * View model of a server job (upload and processing), built by Koin from the data layer.
 */
public final class JobViewModel extends ViewModel {
    public final UserRepository userRepository;
    public final SubscriptionRepository subscriptionRepository;
    /**
     * Kept for the whole life of the view model, which outlives an activity across configuration
     * changes.
     */
    public final Context context;
    public final RestServerInterface api;
    public final ArticleRepository articleRepository;

    public JobViewModel(UserRepository userRepository, SubscriptionRepository subscriptionRepository, Context context, RestServerInterface api, ArticleRepository articleRepository) {
        this.userRepository = userRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.context = context;
        this.api = api;
        this.articleRepository = articleRepository;
    }
}
