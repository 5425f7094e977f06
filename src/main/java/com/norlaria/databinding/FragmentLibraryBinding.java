/*
 * Inflates the fragment_library layout and gathers its CoordinatorLayout root, nineteen child
 * views and five section headers into public final fields. The headers are not kept as views: bind
 * finds each header view by ID and wraps it in a LayoutSectionHeaderBinding, so those fields hold
 * nested bindings. Both inflate overloads end in bind, which checks all twenty-four IDs in a fixed
 * order and throws at the first missing one. The private constructor runs only when every lookup
 * succeeds.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.core.widget.NestedScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

/**
 * Classe de binding para fragment_library.xml
 *
 * IDs existentes no layout fragment_library.xml:
 * - @+id/libraryScrollView (ScrollView principal)
 * - @+id/emptyLibraryLayout (layout vazio)
 * - @+id/emptyLibraryImage (imagem vazia)
 * - @+id/emptyLibraryText (texto vazio)
 * - @+id/browseContentButton (botão de navegar conteúdo)
 * - @+id/watchingNowSection (seção assistindo agora)
 * - @+id/headerWatchingNow (header da seção assistindo agora)
 * - @+id/watchingNowRecyclerView (lista assistindo agora)
 * - @+id/watchLaterSection (seção assistir depois)
 * - @+id/headerWatchLater (header da seção assistir depois)
 * - @+id/watchLaterRecyclerView (lista assistir depois)
 * - @+id/favoritesSection (seção favoritos)
 * - @+id/headerFavorites (header da seção favoritos)
 * - @+id/favoritesRecyclerView (lista favoritos)
 * - @+id/historySection (seção histórico)
 * - @+id/headerHistory (header da seção histórico)
 * - @+id/historyRecyclerView (lista histórico)
 * - @+id/headerContinueWatching (header continuar assistindo)
 * - @+id/continueWatchingSection (seção continuar assistindo)
 * - @+id/continueWatchingRecyclerView (lista continuar assistindo)
 * - @+id/error_layout (layout de erro)
 * - @+id/error_message (mensagem de erro)
 * - @+id/reload_button (botão de recarregar)
 * - @+id/progress_bar (barra de progresso)
 */
public final class FragmentLibraryBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts the received view to
     * CoordinatorLayout only after all lookups pass.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final LinearLayout browseContentButton;
    @NonNull public final RecyclerView continueWatchingRecyclerView;
    @NonNull public final LinearLayout continueWatchingSection;
    @NonNull public final ImageView emptyLibraryImage;
    @NonNull public final LinearLayout emptyLibraryLayout;
    @NonNull public final TextView emptyLibraryText;
    /**
     * Uses the same R.id.error_layout constant as the home screen binding. Each lookup is scoped
     * to the root being bound, so the shared ID does not clash across the two layouts; the same
     * holds for errorMessage and reloadButton.
     */
    @NonNull public final LinearLayout errorLayout;
    @NonNull public final TextView errorMessage;
    @NonNull public final RecyclerView favoritesRecyclerView;
    @NonNull public final LinearLayout favoritesSection;
    /**
     * A nested binding rather than a view. bind finds the header view by ID and passes it to
     * LayoutSectionHeaderBinding.bind, so the header's own children are reached through this
     * object. The four fields below follow the same pattern, each for a different ID.
     */
    @NonNull public final LayoutSectionHeaderBinding headerContinueWatching;
    @NonNull public final LayoutSectionHeaderBinding headerFavorites;
    @NonNull public final LayoutSectionHeaderBinding headerHistory;
    @NonNull public final LayoutSectionHeaderBinding headerWatchLater;
    @NonNull public final LayoutSectionHeaderBinding headerWatchingNow;
    @NonNull public final RecyclerView historyRecyclerView;
    @NonNull public final LinearLayout historySection;
    /**
     * A NestedScrollView from androidx.core. The view under libraryScrollView must be that class
     * or a subclass, otherwise assigning it in bind throws ClassCastException.
     */
    @NonNull public final NestedScrollView libraryScrollView;
    /**
     * Bound from the snake-case progress_bar ID, the same mapping used for error_layout,
     * error_message and reload_button.
     */
    @NonNull public final ProgressBar progressBar;
    @NonNull public final LinearLayout reloadButton;
    @NonNull public final RecyclerView watchLaterRecyclerView;
    @NonNull public final LinearLayout watchLaterSection;
    @NonNull public final RecyclerView watchingNowRecyclerView;
    @NonNull public final LinearLayout watchingNowSection;

    /**
     * Private, so bind is the only source of instances, and it calls this only with non-null
     * arguments. Many parameters share LinearLayout, RecyclerView or LayoutSectionHeaderBinding
     * types, so a reordering would compile yet swap views without any error.
     */
    private FragmentLibraryBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout browseContentButton,
            @NonNull RecyclerView continueWatchingRecyclerView,
            @NonNull LinearLayout continueWatchingSection,
            @NonNull ImageView emptyLibraryImage,
            @NonNull LinearLayout emptyLibraryLayout,
            @NonNull TextView emptyLibraryText,
            @NonNull LinearLayout errorLayout,
            @NonNull TextView errorMessage,
            @NonNull RecyclerView favoritesRecyclerView,
            @NonNull LinearLayout favoritesSection,
            @NonNull LayoutSectionHeaderBinding headerContinueWatching,
            @NonNull LayoutSectionHeaderBinding headerFavorites,
            @NonNull LayoutSectionHeaderBinding headerHistory,
            @NonNull LayoutSectionHeaderBinding headerWatchLater,
            @NonNull LayoutSectionHeaderBinding headerWatchingNow,
            @NonNull RecyclerView historyRecyclerView,
            @NonNull LinearLayout historySection,
            @NonNull NestedScrollView libraryScrollView,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout reloadButton,
            @NonNull RecyclerView watchLaterRecyclerView,
            @NonNull LinearLayout watchLaterSection,
            @NonNull RecyclerView watchingNowRecyclerView,
            @NonNull LinearLayout watchingNowSection) {
        this.rootView = rootView;
        this.browseContentButton = browseContentButton;
        this.continueWatchingRecyclerView = continueWatchingRecyclerView;
        this.continueWatchingSection = continueWatchingSection;
        this.emptyLibraryImage = emptyLibraryImage;
        this.emptyLibraryLayout = emptyLibraryLayout;
        this.emptyLibraryText = emptyLibraryText;
        this.errorLayout = errorLayout;
        this.errorMessage = errorMessage;
        this.favoritesRecyclerView = favoritesRecyclerView;
        this.favoritesSection = favoritesSection;
        this.headerContinueWatching = headerContinueWatching;
        this.headerFavorites = headerFavorites;
        this.headerHistory = headerHistory;
        this.headerWatchLater = headerWatchLater;
        this.headerWatchingNow = headerWatchingNow;
        this.historyRecyclerView = historyRecyclerView;
        this.historySection = historySection;
        this.libraryScrollView = libraryScrollView;
        this.progressBar = progressBar;
        this.reloadButton = reloadButton;
        this.watchLaterRecyclerView = watchLaterRecyclerView;
        this.watchLaterSection = watchLaterSection;
        this.watchingNowRecyclerView = watchingNowRecyclerView;
        this.watchingNowSection = watchingNowSection;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, leaving the inflated root detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false, so the parent only supplies layout params; attaching
        // happens below.
        View root = inflater.inflate(R.layout.fragment_library, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because the root is added to
            // it here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLibraryBinding bind(@NonNull View rootView) {
        // Keeps the ID currently being resolved, so that after any break the error message names
        // exactly that ID.
        int id;
        missingId:
        {
            // Lookups run in the alphabetical order of the field names. When several views are
            // missing, only the first in this order is reported; for example, a missing
            // emptyLibraryText hides a later missing watchLaterSection.
            id = R.id.browseContentButton;
            LinearLayout browseContentButton = ViewBindings.findChildViewById(rootView, id);
            if (browseContentButton == null) {
                break missingId;
            }

            id = R.id.continueWatchingRecyclerView;
            RecyclerView continueWatchingRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (continueWatchingRecyclerView == null) {
                break missingId;
            }

            id = R.id.continueWatchingSection;
            LinearLayout continueWatchingSection = ViewBindings.findChildViewById(rootView, id);
            if (continueWatchingSection == null) {
                break missingId;
            }

            id = R.id.emptyLibraryImage;
            ImageView emptyLibraryImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyLibraryImage == null) {
                break missingId;
            }

            id = R.id.emptyLibraryLayout;
            LinearLayout emptyLibraryLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLibraryLayout == null) {
                break missingId;
            }

            id = R.id.emptyLibraryText;
            TextView emptyLibraryText = ViewBindings.findChildViewById(rootView, id);
            if (emptyLibraryText == null) {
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

            id = R.id.favoritesRecyclerView;
            RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (favoritesRecyclerView == null) {
                break missingId;
            }

            id = R.id.favoritesSection;
            LinearLayout favoritesSection = ViewBindings.findChildViewById(rootView, id);
            if (favoritesSection == null) {
                break missingId;
            }

            id = R.id.headerContinueWatching;
            // Fetched as a plain View, because only the wrapped binding is stored; the raw header
            // view is reachable only through that binding.
            View headerContinueWatching = ViewBindings.findChildViewById(rootView, id);
            if (headerContinueWatching == null) {
                break missingId;
            }
            // Wraps the header as soon as it is found, before headerFavorites and later IDs are
            // checked. Anything the nested bind throws therefore surfaces ahead of those checks.
            LayoutSectionHeaderBinding headerContinueWatchingBinding = LayoutSectionHeaderBinding.bind(headerContinueWatching);

            id = R.id.headerFavorites;
            View headerFavorites = ViewBindings.findChildViewById(rootView, id);
            if (headerFavorites == null) {
                break missingId;
            }
            // Same find-then-wrap sequence as the header above, applied to the favorites header
            // ID.
            LayoutSectionHeaderBinding headerFavoritesBinding = LayoutSectionHeaderBinding.bind(headerFavorites);

            id = R.id.headerHistory;
            View headerHistory = ViewBindings.findChildViewById(rootView, id);
            if (headerHistory == null) {
                break missingId;
            }
            // The history header is wrapped at once, so a failure here comes before
            // headerWatchLater is searched.
            LayoutSectionHeaderBinding headerHistoryBinding = LayoutSectionHeaderBinding.bind(headerHistory);

            id = R.id.headerWatchLater;
            View headerWatchLater = ViewBindings.findChildViewById(rootView, id);
            if (headerWatchLater == null) {
                break missingId;
            }
            // Each header ID must resolve to a view that LayoutSectionHeaderBinding.bind accepts.
            // The type is left as View so that the nested bind decides what the header must
            // contain.
            LayoutSectionHeaderBinding headerWatchLaterBinding = LayoutSectionHeaderBinding.bind(headerWatchLater);

            id = R.id.headerWatchingNow;
            View headerWatchingNow = ViewBindings.findChildViewById(rootView, id);
            if (headerWatchingNow == null) {
                break missingId;
            }
            // Last of the five headers. From here on only plain typed lookups remain, with no
            // further nested binding.
            LayoutSectionHeaderBinding headerWatchingNowBinding = LayoutSectionHeaderBinding.bind(headerWatchingNow);

            id = R.id.historyRecyclerView;
            RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (historyRecyclerView == null) {
                break missingId;
            }

            id = R.id.historySection;
            LinearLayout historySection = ViewBindings.findChildViewById(rootView, id);
            if (historySection == null) {
                break missingId;
            }

            id = R.id.libraryScrollView;
            // The generic lookup result is cast to NestedScrollView on assignment, so a different
            // scroll container under this ID fails here rather than at the null check.
            NestedScrollView libraryScrollView = ViewBindings.findChildViewById(rootView, id);
            if (libraryScrollView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.reload_button;
            LinearLayout reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }

            id = R.id.watchLaterRecyclerView;
            RecyclerView watchLaterRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (watchLaterRecyclerView == null) {
                break missingId;
            }

            id = R.id.watchLaterSection;
            LinearLayout watchLaterSection = ViewBindings.findChildViewById(rootView, id);
            if (watchLaterSection == null) {
                break missingId;
            }

            id = R.id.watchingNowRecyclerView;
            RecyclerView watchingNowRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (watchingNowRecyclerView == null) {
                break missingId;
            }

            id = R.id.watchingNowSection;
            LinearLayout watchingNowSection = ViewBindings.findChildViewById(rootView, id);
            if (watchingNowSection == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups succeed. The CoordinatorLayout cast is the
            // last check, and arguments follow the constructor's parameter order one for one.
            return new FragmentLibraryBinding(
                    (CoordinatorLayout) rootView,
                    browseContentButton,
                    continueWatchingRecyclerView,
                    continueWatchingSection,
                    emptyLibraryImage,
                    emptyLibraryLayout,
                    emptyLibraryText,
                    errorLayout,
                    errorMessage,
                    favoritesRecyclerView,
                    favoritesSection,
                    headerContinueWatchingBinding,
                    headerFavoritesBinding,
                    headerHistoryBinding,
                    headerWatchLaterBinding,
                    headerWatchingNowBinding,
                    historyRecyclerView,
                    historySection,
                    libraryScrollView,
                    progressBar,
                    reloadButton,
                    watchLaterRecyclerView,
                    watchLaterSection,
                    watchingNowRecyclerView,
                    watchingNowSection);
        }
        // Converts the failed ID to its resource name. A missing headerHistory, for instance,
        // yields "Missing required view with ID: " followed by a name of the form
        // package:id/headerHistory.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
