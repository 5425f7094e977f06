/*
 * Inflates the fragment_home layout and resolves its RelativeLayout root and twenty child views
 * into public final fields. Both inflate overloads go through bind, which looks up each ID in a
 * fixed sequence and jumps to the error path at the first one it cannot find. Only a complete set
 * reaches the private constructor. The root is exposed twice, through getRoot and through the
 * rootLayout field, and both refer to the same view object.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norlaria.R;

/**
 * Classe de binding para fragment_home.xml
 *
 * IDs existentes no layout fragment_home.xml:
 * - @+id/rootLayout (RelativeLayout principal)
 * - @+id/contentContainer (container principal)
 * - @+id/gradientHeader (view de gradiente)
 * - @+id/logoImageView (logo da app)
 * - @+id/txt_badge_count (contador de notificações)
 * - @+id/btn_notifications (botão de notificações)
 * - @+id/tabsRecyclerView (lista de categorias/abas)
 * - @+id/recyclerView (lista de conteúdo principal)
 * - @+id/error_layout (layout de erro)
 * - @+id/error_message (mensagem de erro)
 * - @+id/reload_button (botão de recarregar)
 * - @+id/centerProgressBar (barra de progresso central)
 * - @+id/gridContainer (container do grid)
 * - @+id/addnewtabsbtn (botão de adicionar novas abas)
 * - @+id/islandContainer (container do componente island)
 * - @+id/noTabsLayout (layout sem tabs)
 * - @+id/noTabsImage (imagem sem tabs)
 * - @+id/noTabsText (texto sem tabs)
 * - @+id/reloadTabsButton (botão de recarregar tabs)
 * - @+id/loadingMoreAnimation (animação de carregando mais)
 * - @+id/topAppBar (barra superior)
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The same object as rootLayout; it is kept private and handed out only through getRoot.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final RelativeLayout addnewtabsbtn;
    /**
     * Bound from the btn_notifications ID. Snake-case IDs become camel-case fields, the same way
     * error_layout, error_message, reload_button and txt_badge_count map to errorLayout,
     * errorMessage, reloadButton and txtBadgeCount.
     */
    @NonNull public final RelativeLayout btnNotifications;
    /**
     * Typed as the Material LinearProgressIndicator. The view under centerProgressBar must be that
     * class or a subclass, otherwise assigning the generic lookup result in bind throws
     * ClassCastException.
     */
    @NonNull public final LinearProgressIndicator centerProgressBar;
    @NonNull public final RelativeLayout contentContainer;
    @NonNull public final LinearLayout errorLayout;
    @NonNull public final TextView errorMessage;
    /**
     * Typed as plain View, so any view class under the gradientHeader ID satisfies bind.
     */
    @NonNull public final View gradientHeader;
    @NonNull public final RelativeLayout gridContainer;
    @NonNull public final FrameLayout islandContainer;
    /**
     * A Lottie animation view; like every other field, bind treats it as required, and its absence
     * makes binding fail.
     */
    @NonNull public final LottieAnimationView loadingMoreAnimation;
    @NonNull public final ImageView logoImageView;
    @NonNull public final ImageView noTabsImage;
    @NonNull public final LinearLayout noTabsLayout;
    @NonNull public final TextView noTabsText;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LinearLayout reloadButton;
    @NonNull public final LinearLayout reloadTabsButton;
    /**
     * Not looked up by ID. bind assigns it the root view itself, so it is always the same object
     * that getRoot returns.
     */
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final RecyclerView tabsRecyclerView;
    @NonNull public final RelativeLayout topAppBar;
    @NonNull public final TextView txtBadgeCount;

    /**
     * Private, so bind is the only way to create instances, and it calls this only after every
     * lookup has returned non-null. Arguments must arrive in exactly this order, because several
     * parameters share a type and would silently swap if reordered.
     */
    private FragmentHomeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout addnewtabsbtn,
            @NonNull RelativeLayout btnNotifications,
            @NonNull LinearProgressIndicator centerProgressBar,
            @NonNull RelativeLayout contentContainer,
            @NonNull LinearLayout errorLayout,
            @NonNull TextView errorMessage,
            @NonNull View gradientHeader,
            @NonNull RelativeLayout gridContainer,
            @NonNull FrameLayout islandContainer,
            @NonNull LottieAnimationView loadingMoreAnimation,
            @NonNull ImageView logoImageView,
            @NonNull ImageView noTabsImage,
            @NonNull LinearLayout noTabsLayout,
            @NonNull TextView noTabsText,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout reloadButton,
            @NonNull LinearLayout reloadTabsButton,
            @NonNull RelativeLayout rootLayout,
            @NonNull RecyclerView tabsRecyclerView,
            @NonNull RelativeLayout topAppBar,
            @NonNull TextView txtBadgeCount) {
        this.rootView = rootView;
        this.addnewtabsbtn = addnewtabsbtn;
        this.btnNotifications = btnNotifications;
        this.centerProgressBar = centerProgressBar;
        this.contentContainer = contentContainer;
        this.errorLayout = errorLayout;
        this.errorMessage = errorMessage;
        this.gradientHeader = gradientHeader;
        this.gridContainer = gridContainer;
        this.islandContainer = islandContainer;
        this.loadingMoreAnimation = loadingMoreAnimation;
        this.logoImageView = logoImageView;
        this.noTabsImage = noTabsImage;
        this.noTabsLayout = noTabsLayout;
        this.noTabsText = noTabsText;
        this.recyclerView = recyclerView;
        this.reloadButton = reloadButton;
        this.reloadTabsButton = reloadTabsButton;
        this.rootLayout = rootLayout;
        this.tabsRecyclerView = tabsRecyclerView;
        this.topAppBar = topAppBar;
        this.txtBadgeCount = txtBadgeCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params. When
        // attachToParent is true, addView below attaches the root, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Records the ID being tried. After a break, the message below reports exactly the first
        // ID that could not be found.
        int id;
        missingId:
        {
            // Lookups follow the alphabetical order of the field names. This decides which ID is
            // reported when several are absent: if both btn_notifications and topAppBar are
            // missing, only btn_notifications is named.
            id = R.id.addnewtabsbtn;
            RelativeLayout addnewtabsbtn = ViewBindings.findChildViewById(rootView, id);
            if (addnewtabsbtn == null) {
                break missingId;
            }

            id = R.id.btn_notifications;
            RelativeLayout btnNotifications = ViewBindings.findChildViewById(rootView, id);
            if (btnNotifications == null) {
                break missingId;
            }

            id = R.id.centerProgressBar;
            LinearProgressIndicator centerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (centerProgressBar == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.error_layout;
            LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.gradientHeader;
            View gradientHeader = ViewBindings.findChildViewById(rootView, id);
            if (gradientHeader == null) {
                break missingId;
            }

            id = R.id.gridContainer;
            RelativeLayout gridContainer = ViewBindings.findChildViewById(rootView, id);
            if (gridContainer == null) {
                break missingId;
            }

            id = R.id.islandContainer;
            FrameLayout islandContainer = ViewBindings.findChildViewById(rootView, id);
            if (islandContainer == null) {
                break missingId;
            }

            id = R.id.loadingMoreAnimation;
            LottieAnimationView loadingMoreAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingMoreAnimation == null) {
                break missingId;
            }

            id = R.id.logoImageView;
            ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            id = R.id.noTabsImage;
            ImageView noTabsImage = ViewBindings.findChildViewById(rootView, id);
            if (noTabsImage == null) {
                break missingId;
            }

            id = R.id.noTabsLayout;
            LinearLayout noTabsLayout = ViewBindings.findChildViewById(rootView, id);
            if (noTabsLayout == null) {
                break missingId;
            }

            id = R.id.noTabsText;
            TextView noTabsText = ViewBindings.findChildViewById(rootView, id);
            if (noTabsText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.reload_button;
            LinearLayout reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }

            id = R.id.reloadTabsButton;
            LinearLayout reloadTabsButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadTabsButton == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not a RelativeLayout fails with
            // ClassCastException before tabsRecyclerView, topAppBar and txt_badge_count are
            // checked, even if one of those is also missing.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.tabsRecyclerView;
            RecyclerView tabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tabsRecyclerView == null) {
                break missingId;
            }

            id = R.id.topAppBar;
            RelativeLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
            if (topAppBar == null) {
                break missingId;
            }

            id = R.id.txt_badge_count;
            TextView txtBadgeCount = ViewBindings.findChildViewById(rootView, id);
            if (txtBadgeCount == null) {
                break missingId;
            }

            // The root is passed twice, once cast for rootView and once as rootLayout, so the two
            // fields always hold the same reference.
            return new FragmentHomeBinding(
                    (RelativeLayout) rootView,
                    addnewtabsbtn,
                    btnNotifications,
                    centerProgressBar,
                    contentContainer,
                    errorLayout,
                    errorMessage,
                    gradientHeader,
                    gridContainer,
                    islandContainer,
                    loadingMoreAnimation,
                    logoImageView,
                    noTabsImage,
                    noTabsLayout,
                    noTabsText,
                    recyclerView,
                    reloadButton,
                    reloadTabsButton,
                    rootLayout,
                    tabsRecyclerView,
                    topAppBar,
                    txtBadgeCount);
        }
        // Converts the failed ID to its resource name. A missing topAppBar, for instance, produces
        // "Missing required view with ID: " followed by a name of the form package:id/topAppBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
