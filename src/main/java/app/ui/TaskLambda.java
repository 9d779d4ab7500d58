package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import app.capture.CameraRuntime;
import app.scan2.EditTaskCoroutine;
import app.scan2.FragmentScanAction;
import app.scan2.ReorderPageAdapter;

import callbacks.PageActionHandler;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import coroutines.CoroutineLauncher;
import coroutines.ResultFailures;

import databinding.BindingHolder;
import databinding.EditImageBinding;

import de.dalrerex.sdk.docutainsdkshowcase.DocumentLoadedActivity;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.AllPagesDeletedHandler;
import de.dalrerex.sdk.ui.AutofitRecyclerView;
import de.dalrerex.sdk.ui.CroppingImageView;
import de.dalrerex.sdk.ui.FragmentEditImage;
import de.dalrerex.sdk.ui.PageCroppingFragment;
import de.dalrerex.sdk.ui.ReorderPagesFragment;
import de.dalrerex.sdk.ui.ScanFragment;

import functions.SingleArgFunction;

import futures.CompletedRequest;

import helpers.CoroutineScopes;

import itemtouch.GestureCallback;
import itemtouch.RecoverAnimation;
import itemtouch.RowHolder;
import itemtouch.TouchHelper;
import itemtouch.TouchListener;

import java.util.ArrayList;

import lambdas.LambdaBase;

import layouts.PagesBinding;

import loading.DocumentLoadTask;

import results.FailureResult;
import results.UnitResult;

import utils.ContextUtils;

/**
 * One function class serves several callbacks. mode picks the behaviour and fixes what type target
 * must be.
 */
public final class TaskLambda extends LambdaBase implements SingleArgFunction {
    public final int mode;
    public final Object target;

    public TaskLambda(int mode, Object target) {
        super(1);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 0 treats target as a PageCroppingFragment; every other mode treats it as a
     * ScanFragment.
     */
    public final void finishLoading() {
        int mode = this.mode;
        Object captured = this.target;
        switch (mode) {
            case 0:
                PageCroppingFragment pageCroppingFragment = (PageCroppingFragment) captured;
                // Nothing happens while a crop is in progress.
                if (!pageCroppingFragment.isCropping) {
                    // Both view updates are posted rather than run here, so they execute on the
                    // views' own thread.
                    BindingHolder bindingpageCroppingFragment = pageCroppingFragment.viewBinding;
                    ContextUtils.requireNonNull(bindingpageCroppingFragment);
                    ((CircularProgressIndicator) bindingpageCroppingFragment.third).post(new ViewUpdater(pageCroppingFragment, 0));
                    BindingHolder bindingpageCroppingFragment2 = pageCroppingFragment.viewBinding;
                    ContextUtils.requireNonNull(bindingpageCroppingFragment2);
                    ((CroppingImageView) bindingpageCroppingFragment2.second).post(new ViewUpdater(pageCroppingFragment, 1));
                    // Set before the menu is invalidated, so the rebuilt options menu sees it.
                    pageCroppingFragment.isCropApplied = true;
                    Activity activity = pageCroppingFragment.getActivity();
                    // A detached fragment has no activity, and the menu refresh is then skipped.
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                }
                return;
            default:
                ScanFragment scanFragment = (ScanFragment) captured;
                Activity activity2 = scanFragment.getActivity();
                // Without an activity, the scan action is dropped.
                if (activity2 != null) {
                    activity2.runOnUiThread(new FragmentScanAction(scanFragment, 9));
                }
                return;
        }
    }

    /**
     * Mode 3 cancels the CompletedRequest without interrupting it. Every other mode restarts
     * document loading on the main scope.
     */
    public final void handleError(Throwable th) {
        int mode = this.mode;
        Object captured = this.target;
        switch (mode) {
            case 3:
                ((CompletedRequest) captured).cancel(false);
                return;
            default:
                CoroutineLauncher.launch(CoroutineScopes.mainScope(), null, new DocumentLoadTask((DocumentLoadedActivity) captured, null), 3);
                return;
        }
    }

    /**
     * Modes 0 and 5 both call finishLoading, which branches on mode again: 0 updates the cropping
     * screen and 5 the scan screen. Modes 3 and 4 likewise differ inside handleError.
     */
    @Override
    public final Object invoke(Object arg) {
        UnitResult unit = UnitResult.INSTANCE;
        int mode = this.mode;
        Object captured = this.target;
        switch (mode) {
            case 0:
                finishLoading();
                return unit;
            case 1: {
                CameraRuntime cameraX = (CameraRuntime) arg;
                // Fills the shared provider h with the runtime and the application context, then
                // returns that same provider.
                androidx.camera.lifecycle.c_2 provider = androidx.camera.lifecycle.c_2.h;
                ContextUtils.requireExpression(cameraX, "cameraX");
                provider.e = cameraX;
                Context context = CoroutineScopes.applicationContext((Context) captured);
                ContextUtils.requireExpression(context, "getApplicationContext(context)");
                provider.f = context;
                return provider;
            }
            case 2:
                return ((CameraRuntime) captured).readyFuture;
            case 3:
                handleError((Throwable) arg);
                return unit;
            case 4:
                handleError((Throwable) arg);
                return unit;
            case 5:
                finishLoading();
                return unit;
            case 6: {
                FragmentEditImage editFragment = (FragmentEditImage) captured;
                CoroutineLauncher.launch(editFragment.coroutineScope, null, new EditTaskCoroutine(editFragment, null, 2), 3);
                // The launch happens even when the view is gone. The buttons and menu are touched
                // only while the binding exists.
                EditImageBinding binding = editFragment.viewBinding;
                if (binding != null) {
                    binding.secondButton.setEnabled(true);
                    binding.sixthButton.setEnabled(true);
                    binding.thirdButton.setEnabled(true);
                    binding.fourthButton.setEnabled(true);
                    binding.fifthButton.setEnabled(true);
                    binding.firstButton.setEnabled(true);
                    editFragment.isOptionsMenuPending = true;
                    Activity activity = editFragment.getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                }
                return unit;
            }
            case 7: {
                ReorderPagesFragment reorderFragment = (ReorderPagesFragment) captured;
                PagesBinding binding = reorderFragment.viewBinding;
                ContextUtils.requireNonNull(binding);
                ((AutofitRecyclerView) binding.list).setHasFixedSize(true);
                ReorderPageAdapter adapter = new ReorderPageAdapter(new PageActionHandler(reorderFragment), new AllPagesDeletedHandler(reorderFragment));
                PagesBinding binding2 = reorderFragment.viewBinding;
                ContextUtils.requireNonNull(binding2);
                ((AutofitRecyclerView) binding2.list).setAdapter(adapter);
                TouchHelper helper = (TouchHelper) reorderFragment.touchHelper.getValue();
                PagesBinding binding3 = reorderFragment.viewBinding;
                ContextUtils.requireNonNull(binding3);
                AutofitRecyclerView view = (AutofitRecyclerView) binding3.list;
                RecyclerView current = helper.recyclerView;
                // Attaching to the same list again does nothing.
                if (current != view) {
                    TouchListener listener = helper.itemTouchListener;
                    // The old list is released first, so it stops sending touch and child-attach
                    // events to the helper.
                    if (current != null) {
                        current.W(helper);
                        RecyclerView previous = helper.recyclerView;
                        previous.W.remove(listener);
                        if (previous.a0 == listener) {
                            previous.a0 = null;
                        }
                        ArrayList attachListeners = helper.recyclerView.l0;
                        if (attachListeners != null) {
                            attachListeners.remove(helper);
                        }
                        ArrayList animations = helper.recoverAnimations;
                        // always takes the first entry; the list is cleared afterwards
                        for (int index = animations.size() - 1; index >= 0; index--) {
                            RecoverAnimation animation = (RecoverAnimation) animations.get(0);
                            RecyclerView recycler = helper.recyclerView;
                            RowHolder holder = animation.viewHolder;
                            helper.callback.clearView(recycler, holder);
                        }
                        animations.clear();
                        helper.selected = null;
                        // -1 means no pointer is tracked.
                        helper.activePointerId = -1;
                        VelocityTracker tracker = helper.velocityTracker;
                        if (tracker != null) {
                            tracker.recycle();
                            helper.velocityTracker = null;
                        }
                        GestureCallback gesture = helper.gestureListener;
                        if (gesture != null) {
                            gesture.enabled = false;
                            helper.gestureListener = null;
                        }
                        if (helper.gestureDetector != null) {
                            helper.gestureDetector = null;
                        }
                    }
                    helper.recyclerView = view;
                    // Thresholds come from the new list's resources and context, so they are read
                    // again on each attach.
                    if (view != null) {
                        Resources resources = view.getResources();
                        helper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                        helper.maxSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                        helper.touchSlop = ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
                        helper.recyclerView.g(helper);
                        helper.recyclerView.W.add(listener);
                        RecyclerView attached = helper.recyclerView;
                        if (attached.l0 == null) {
                            attached.l0 = new ArrayList<>();
                        }
                        attached.l0.add(helper);
                        helper.gestureListener = new GestureCallback(helper);
                        helper.gestureDetector = new AppDelegate(helper.recyclerView.getContext(), helper.gestureListener);
                    }
                }
                return unit;
            }
            // Any other mode: target is a function that builds a copy of the error. The copy is
            // kept only if its message equals the original's message or the original's toString.
            // Otherwise, or when the function throws, the result is null.
            default: {
                Throwable error = (Throwable) arg;
                SingleArgFunction function = (SingleArgFunction) captured;
                Object outcome;
                try {
                    Throwable copy = (Throwable) function.invoke(error);
                    outcome = copy;
                    if (!ContextUtils.areEqual(error.getMessage(), copy.getMessage()) && !ContextUtils.areEqual(copy.getMessage(), error.toString())) {
                        outcome = null;
                    }
                } catch (Throwable failure) {
                    outcome = ResultFailures.failureOf(failure);
                }
                // A failure result becomes null.
                return (Throwable) (!(outcome instanceof FailureResult) ? outcome : null);
            }
        }
    }
}
