/*
 * Relays ad events for one Presenter to its adapter, tagging each with the ad id from the
 * presenter's ad data. Load and destroy events also change the presenter's loaded and active
 * flags. startLoading rewires the presenter's loader before asking the adapter for a fresh load.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

public class PresenterListener extends BaseAdListener {
	public final Presenter presenter;

	public PresenterListener(Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onViewAttached(View view) {
		// nothing
	}

	@Override
	public void onLoaded(LoadedAd loadedAd) {
		Presenter.setLoaded(presenter, true);
		Presenter.getAdapter(presenter).notifyLoaded(Presenter.getAdData(presenter).getAdId());
	}

	@Override
	public void onError(ErrorInfo error) {
		Presenter.getAdapter(presenter).notifyError(Presenter.getAdData(presenter).getAdId(), com.facebook.ads.i.a(error));
	}

	@Override
	public void onClicked() {
		Presenter.getAdapter(presenter).notifyClicked(Presenter.getAdData(presenter).getAdId());
	}

	@Override
	public void onShown() {
		Presenter.getAdapter(presenter).notifyShown(Presenter.getAdData(presenter).getAdId());
	}

	@Override
	public void onClosed() {
		Presenter.getAdapter(presenter).notifyClosed(Presenter.getAdData(presenter).getAdId());
	}

	@Override
	public void onDestroyed() {
		// The adapter must be an AdController here, or the cast throws ClassCastException.
		Presenter.setActive(presenter, false);
		((AdController) Presenter.getAdapter(presenter)).destroy();
	}

	@Override
	public void startLoading() {
		Presenter.setActive(presenter, false);
		// Read before setAdData clears the ad data below, so the request still carries the old id.
		String adId = Presenter.getAdData(presenter).getAdId();
		if (Presenter.getAdLoader(presenter) != null) {
			// The loader gets a new callback and auto-load off, so the adapter's request drives
			// the next load.
			Presenter.getAdLoader(presenter).listener = new LoaderCallback(this);
			Presenter.getAdLoader(presenter).setAutoLoad(false);
			Presenter.setAdData(presenter,null);
		}
		Presenter.getAdapter(presenter).requestLoad(adId);
	}
}
