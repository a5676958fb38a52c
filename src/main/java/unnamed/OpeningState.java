/*
 * Entry handler for the opening step of a share. It resolves share targets for the current item
 * and dismisses if they are not supported. Otherwise it binds the three share buttons to target
 * icons or a placeholder, and records whether a target from an unknown package was seen. It then
 * moves to processing or opens the panel, depending on the item's processing state. It needs
 * currentItem set by an earlier onOpen and an open reporter session, since the reporter calls here
 * check started. Its other callbacks do nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class OpeningState implements ShareStateHandler {
    final UiStatechart owner;

    public OpeningState(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isShowingTargets() {
        return false;
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void setPendingItem(ResolveInfo pendingItem) {
    }

    @Override
    public void onOpen() {
    }

    @Override
    public final void onActivity() {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public final void onStart() {
        CaptureItem startItem = this.owner.currentItem;
        nzd.a(startItem != null);
        // The fail reason is written first, stored as 3 - 1 = 2 with presence bit 4, so a session
        // that ends from here without a share carries a reason. A later recordFailReason
        // overwrites it.
        this.owner.reporter.recordFailReason(3);
        List arrayList = new ArrayList();
        UiStatechart owner = this.owner;
        ShareTargetResolver resolver = owner.targetResolver;
        CaptureItem resolvedItem = owner.currentItem;
        nzd.a(resolvedItem);
        // resolveTargets fills arrayList and returns a support state. Only 1 continues. State 2 is
        // labelled FALSE and any other value keeps NA, and both lead to dismiss.
        int supportState = resolver.resolveTargets(resolvedItem, arrayList);
        String supported = "NA";
        String tag = UiStatechart.TAG;
        if (supportState != 1) {
            if (supportState == 2) {
                supported = "FALSE";
            }
            CaptureItem empty = CaptureItem.EMPTY;
            CaptureItem currentItem = this.owner.currentItem;
            Object itemData;
            // CaptureItem.EMPTY is compared by identity, so only that exact instance gets the
            // INVALID text instead of its data.
            if (empty != currentItem) {
                nzd.a(currentItem);
                itemData = currentItem.data();
            } else {
                itemData = "INVALID";
            }
            String itemText = String.valueOf(itemData);
            StringBuilder stringBuilder = new StringBuilder((supported.length() + 46) + itemText.length());
            stringBuilder.append("UiStatechart.Opening.enter: isSupported=");
            stringBuilder.append(supported);
            stringBuilder.append(" item=");
            stringBuilder.append(itemText);
            stringBuilder.toString();
            Logger3.debug(tag);
            // Returning here leaves the buttons and the share-button listener unbound for this
            // entry.
            this.owner.dismiss();
            return;
        }
        PreviewLayoutHelper previewLayoutHelper = owner.uiHelper;
        Context context = previewLayoutHelper.context;
        PackageManager packageManager = context.getPackageManager();
        // All three slots are set on every entry, and slot i gets target i when the list has more
        // than i entries. For example, with two targets slots 0 and 1 show icons and slot 2 gets
        // the placeholder. Targets past the third are not shown.
        for (int slot = 0; slot < 3; slot++) {
            if (arrayList.size() > slot) {
                ResolveInfo resolveInfo = (ResolveInfo) arrayList.get(slot);
                akc requestManager = ajo.b(context);
                Drawable loadIcon = resolveInfo.loadIcon(packageManager);
                axm request = requestManager.g().a(loadIcon).b(axq.a());
                int itemSize = previewLayoutHelper.itemSize;
                ((ajz) request.b(itemSize, itemSize)).a(previewLayoutHelper.shareButtons[slot]);
                // The ResolveInfo is kept under R.id.share_target. ShowingState enables only
                // buttons whose tag is non-null, so this tag decides which slots become usable.
                previewLayoutHelper.shareButtons[slot].setTag(R.id.share_target, arrayList.get(slot));
                previewLayoutHelper.shareButtons[slot].setOnClickListener(new ShareTargetClickListener(owner));
                CharSequence loadLabel;
                // Targets with a plain label are announced with that label. The others wrap it in
                // the quick_share_voice_access_os_app format string.
                if (ShareTargetResolver.hasPlainLabel(resolveInfo, context)) {
                    loadLabel = resolveInfo.loadLabel(packageManager);
                } else {
                    loadLabel = context.getString(R.string.quick_share_voice_access_os_app, new Object[]{resolveInfo.loadLabel(packageManager)});
                }
                previewLayoutHelper.shareButtons[slot].setContentDescription(loadLabel);
            } else {
                // Clearing the tag and the listener stops a target left from an earlier opening
                // from staying tappable, and keeps ShowingState from enabling the slot.
                previewLayoutHelper.shareButtons[slot].setTag(R.id.share_target, null);
                previewLayoutHelper.shareButtons[slot].setOnClickListener(null);
                akc requestManager = ajo.b(context);
                Integer placeholder = Integer.valueOf(R.drawable.quantum_ic_cast_gm_blue_24);
                ajz builder = requestManager.g();
                builder.a(placeholder);
                Context builderContext = builder.a;
                int signatureField = ayf.b;
                ald versionKey = ayg.a(builderContext);
                int uiMode = builderContext.getResources().getConfiguration().uiMode;
                // The night-mode bits of the UI mode are part of the cache signature.
                builder.b(axq.b(new ayf(uiMode & 0x30, versionKey))).a(previewLayoutHelper.shareButtons[slot]);
            }
        }
        PreviewLayoutHelper previewLayoutHelper2 = this.owner.uiHelper;
        // While opening, a tap on the main share button only dismisses, through
        // ShareClickListener.
        previewLayoutHelper2.shareButton.setOnClickListener(new ShareClickListener(this));
        UiStatechart statechart = this.owner;
        ShareReporter shareReporter = statechart.reporter;
        Context context2 = statechart.context;
        nzd.b(shareReporter.started);
        // Runs only while THIRD_PARTY_TARGET_SEEN is still false. The app's own package and the
        // package of the first component of each default target group count as known. The flag is
        // written true as soon as any resolved target comes from another package. For example,
        // with one target from the app and one from a browser, otherTargets holds one entry and
        // the flag is set.
        if (!((Boolean) shareReporter.experiments.get(SettingKeys.THIRD_PARTY_TARGET_SEEN)).booleanValue()) {
            List knownPackages = new ArrayList();
            knownPackages.add(context2.getPackageName());
            Iterator iterator = ShareTargets.defaultShareTarget.iterator();
            while (iterator.hasNext()) {
                // get(0) needs every default target group to have at least one component.
                knownPackages.add(((ComponentName) ((ShareTargetGroup) iterator.next()).components.get(0)).getPackageName());
            }
            List otherTargets = new ArrayList();
            int size = arrayList.size();
            for (int index = 0; index < size; index++) {
                ResolveInfo resolveInfo2 = (ResolveInfo) arrayList.get(index);
                if (!knownPackages.contains(resolveInfo2.activityInfo.packageName)) {
                    otherTargets.add(resolveInfo2);
                }
            }
            if (!otherTargets.isEmpty()) {
                shareReporter.preferences.put(SettingKeys.THIRD_PARTY_TARGET_SEEN, true);
            }
        }
        CaptureItem openedItem = this.owner.currentItem;
        nzd.a(openedItem);
        ItemMetadata metadata = openedItem.data().getMetadata();
        ProcessingTask loadTarget = this.owner.processingTracker.find(metadata.key);
        // Goes to processing when a task exists for the metadata key and isLoaded is true, or when
        // no task exists but metadata.pending is set. In every other case, including a found task
        // that is not loaded, the panel opens directly.
        if ((loadTarget != null && loadTarget.isLoaded()) || (loadTarget == null && metadata.pending)) {
            String progressText = String.valueOf(loadTarget != null ? Integer.valueOf(loadTarget.getAttemptCount()) : supported);
            StringBuilder stringBuilder2 = new StringBuilder(progressText.length() + 52);
            stringBuilder2.append("UiStatechart.Opening.enter: to Processing. progress=");
            stringBuilder2.append(progressText);
            stringBuilder2.toString();
            Logger3.debug(tag);
            // The return keeps open() from also running after startProcessing.
            this.owner.startProcessing();
            return;
        }
        Logger3.debug(tag);
        this.owner.open();
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onClosing() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public final void onReset() {
    }
}
