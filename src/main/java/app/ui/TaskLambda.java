/*
 * A one-argument Kotlin function whose behaviour is picked by mode, with target holding the object
 * that mode works on. That object is a cropping, scan, edit or reorder fragment, a Context, a
 * CameraRuntime, a Future, an activity, or another Function1. invoke dispatches on mode and
 * returns Unit for the side-effect-only modes. Modes 0 and 5 go through finishLoading and modes 3
 * and 4 through handleError, which both switch on mode again. A mode paired with a target of
 * another type fails with ClassCastException when invoked.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.capture.CameraRuntime;
import app.scan2.EditTaskCoroutine;
import app.scan2.FragmentScanAction;
import app.scan2.ReorderPageAdapter;

import app.pages.PageSelectedCallback;
import app.binding.PageCroppingBinding;
import app.databinding.FragmentEditImageBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import de.dalrerex.sdk.docutainsdkshowcase.DocumentLoadedActivity;
import de.dalrerex.sdk.ui.AllPagesDeletedHandler;
import de.dalrerex.sdk.ui.AutofitRecyclerView;
import de.dalrerex.sdk.ui.FragmentEditImage;
import de.dalrerex.sdk.ui.PageCroppingFragment;
import de.dalrerex.sdk.ui.ReorderPagesFragment;
import de.dalrerex.sdk.ui.ScanFragment;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.Future;

import kotlin.jvm.internal.Lambda;

import layouts.PagesBinding;

import loading.DocumentLoadTask;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class TaskLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int mode;
    public final Object target;

    public TaskLambda(int mode, Object target) {
        // Arity 1 is passed to Lambda, matching invoke's single parameter.
        super(1);
        this.mode = mode;
        this.target = target;
    }

    public final void finishLoading() {
        int mode = this.mode;
        Object target = this.target;
        // Mode 0 treats target as a PageCroppingFragment. Every other mode uses it as a
        // ScanFragment, and from invoke only mode 5 takes that branch.
        switch (mode) {
            case 0:
                PageCroppingFragment pageCroppingFragment = (PageCroppingFragment) target;
                // Nothing happens while a crop is in progress, so the progress indicator stays and
                // isCropApplied keeps its value.
                if (!pageCroppingFragment.isCropping) {
                    PageCroppingBinding bindingpageCroppingFragment = pageCroppingFragment.viewBinding;
                    Intrinsics.checkNotNull(bindingpageCroppingFragment);
                    // Both view changes are posted to the views instead of being run here:
                    // ViewUpdater mode 0 hides the progress indicator and mode 1 shows the image
                    // at full opacity.
                    bindingpageCroppingFragment.progressIndicator.post(new ViewUpdater(pageCroppingFragment, 0));
                    PageCroppingBinding bindingpageCroppingFragment2 = pageCroppingFragment.viewBinding;
                    Intrinsics.checkNotNull(bindingpageCroppingFragment2);
                    bindingpageCroppingFragment2.croppingImageView.post(new ViewUpdater(pageCroppingFragment, 1));
                    pageCroppingFragment.isCropApplied = true;
                    // After the flag is set, the activity is asked to rebuild its options menu. A
                    // fragment with no activity skips this.
                    Activity activity = pageCroppingFragment.getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                }
                return;
            default:
                ScanFragment scanFragment = (ScanFragment) target;
                Activity activity2 = scanFragment.getActivity();
                // FragmentScanAction 9 is run on the UI thread. When the fragment has no activity,
                // nothing is scheduled.
                if (activity2 != null) {
                    activity2.runOnUiThread(new FragmentScanAction(scanFragment, 9));
                }
                return;
        }
    }

    public final void handleError(Throwable th) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            // Mode 3 cancels the Future without interrupting a task that is already running. The
            // throwable is ignored in both branches.
            case 3:
                ((Future) target).cancel(false);
                return;
            default:
                // Any other mode, 4 when coming from invoke, launches a DocumentLoadTask for the
                // activity in a new MainScope with default start.
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DocumentLoadTask((DocumentLoadedActivity) target, null));
                return;
        }
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                finishLoading();
                return unit;
            case 1: {
                CameraRuntime cameraX = (CameraRuntime) arg;
                // Stores the CameraRuntime argument and target's application context into fields e
                // and f of the static c_2.h, then returns that same instance. The application
                // context, which lives as long as the process, is stored in place of the context
                // passed in.
                androidx.camera.lifecycle.c_2 provider = androidx.camera.lifecycle.c_2.h;
                Intrinsics.checkNotNullExpressionValue(cameraX, "cameraX");
                provider.e = cameraX;
                Context context = ((Context) target).getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(context)");
                provider.f = context;
                return provider;
            }
            case 2:
                // The argument is ignored, and the CameraRuntime's readyFuture is returned.
                return ((CameraRuntime) target).readyFuture;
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
                FragmentEditImage editFragment = (FragmentEditImage) target;
                // Starts EditTaskCoroutine mode 2 in the fragment's scope, then re-enables the six
                // editing buttons and the menu flag. When viewBinding is null, only the coroutine
                // is started.
                BuildersKt.launch(editFragment.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditTaskCoroutine(editFragment, null, 2));
                FragmentEditImageBinding binding = editFragment.viewBinding;
                if (binding != null) {
                    binding.filterButton.setEnabled(true);
                    binding.addButton.setEnabled(true);
                    binding.orderPageButton.setEnabled(true);
                    binding.cropButton.setEnabled(true);
                    binding.retakeButton.setEnabled(true);
                    binding.rotateButton.setEnabled(true);
                    editFragment.isMenuEnabled = true;
                    Activity activity = editFragment.getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                }
                return unit;
            }
            case 7: {
                ReorderPagesFragment reorderFragment = (ReorderPagesFragment) target;
                PagesBinding binding = reorderFragment.viewBinding;
                Intrinsics.checkNotNull(binding);
                // Fixed size lets the list skip re-measuring itself when the adapter's contents
                // change.
                binding.list.setHasFixedSize(true);
                // Both callback objects handed to the adapter are built around this fragment.
                ReorderPageAdapter adapter = new ReorderPageAdapter(new PageSelectedCallback(reorderFragment), new AllPagesDeletedHandler(reorderFragment));
                PagesBinding binding2 = reorderFragment.viewBinding;
                Intrinsics.checkNotNull(binding2);
                binding2.list.setAdapter(adapter);
                // The helper returned by touchHelper.getValue() is attached to the same list the
                // adapter was just set on.
                ItemTouchHelper helper = reorderFragment.touchHelper.getValue();
                PagesBinding binding3 = reorderFragment.viewBinding;
                Intrinsics.checkNotNull(binding3);
                AutofitRecyclerView view = binding3.list;
                // Attaching to the same list again does nothing.
                // The old list is released first, so it stops sending touch and child-attach
                // events to the helper.
                helper.attachToRecyclerView(view);
                return unit;
            }
            default: {
                // target is a Function1 that makes a copy of the error. The copy is returned only
                // if its message equals the original's message or the original's toString; any
                // other result gives null.
                Throwable error = (Throwable) arg;
                Function1 function = (Function1) target;
                Object outcome;
                try {
                    Throwable copy = (Throwable) function.invoke(error);
                    outcome = copy;
                    // Example: for IllegalStateException("x"), a copy with message "x" or
                    // "java.lang.IllegalStateException: x" is kept, but a copy with message "y"
                    // gives null.
                    if (!Intrinsics.areEqual(error.getMessage(), copy.getMessage()) && !Intrinsics.areEqual(copy.getMessage(), error.toString())) {
                        outcome = null;
                    }
                } catch (Throwable failure) {
                    // Any throw from the function becomes a Result.Failure, so the method returns
                    // null. That includes the NullPointerException from calling getMessage when
                    // the function returns null.
                    outcome = ResultKt.createFailure(failure);
                }
                return (Throwable) (!(outcome instanceof Result.Failure) ? outcome : null);
            }
        }
    }
}
