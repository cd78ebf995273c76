/*
 * Serves ads to placements from an AdCache, either at once when a READY creative is cached, or
 * later by parking requests in per-placement PendingSlot queues until the SdkController reports a
 * ready creative through onCreativeReady. EventHub session events start and stop the cache and
 * scheduler, and data-change events rebuild the cache from the session. When a scheduler has been
 * set, served ads get a creative timeout task, and queued requests get a slot timeout task. A
 * placement-specific dismiss time may be written into a copy of the ad's JSON before it reaches a
 * listener. When built disabled, session, cache and pendingSlots stay null and the load methods
 * return null or fail the listener at once.
 */
package com.elderix.sdk.adrequest;

import android.content.Context;
import android.os.Bundle;

import com.elderix.sdk.adrequest.AdValidator;
import com.elderix.sdk.config.AdConfig;
import com.elderix.sdk.config.AdConstants;
import com.elderix.sdk.config.ConfigEntries.NamedValueWithTypes;
import com.elderix.sdk.config.DeliveryRules;
import com.elderix.sdk.image.ImageLoader2;
import com.elderix.sdk.scheduler.PendingTask;
import com.elderix.sdk.scheduler.Scheduler;
import com.elderix.sdk.session.AdSession;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData.AdKey;
import com.elderix.sdk.targeting.AdStateUtil;
import com.elderix.sdk.targeting.AdData.BillingType;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.targeting.AdData.CreativeElement;
import com.elderix.sdk.targeting.AdData.CreativeElement.ElementType;
import com.elderix.sdk.targeting.AdData.CreativeStatus;
import com.elderix.sdk.targeting.AdData.ElementCollection;
import com.elderix.sdk.targeting.AdPlacement;
import com.elderix.sdk.targeting.PlacementGroup;
import com.elderix.sdk.targeting.SlotType;
import com.elderix.sdk.util.ErrorReporter;
import com.elderix.sdk.util.ImageStorage;
import com.elderix.sdk.util.ResourceChecker;
import com.torrobex.sdk.ADHelperListener;
import com.torrobex.sdk.RequestInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AdRequestManager implements EventHub.EventListener, SdkController.CreativeListener{

	/**
	 * Read directly by the load methods without a null check, so those methods rely on the enabled
	 * guard that runs first.
	 */
	AdSession session = null;
	private AdCache cache = null;
	private SdkController controller = null;
	ImageLoader2 imageLoader = null;
	private Scheduler scheduler = null;
	/**
	 * Ids whose resources have been checked this session; endSession clears it so the next session
	 * checks them again.
	 */
	private Set<Integer> readyCreativeIds = new HashSet<>();
	/**
	 * Keyed by placement group name, or by a CPH ad's first placement in loadAdWithListener. The
	 * map also serves as the lock for every change to the queues.
	 */
	private Map<String, PendingSlot> pendingSlots = null;
	private boolean enabled = true;

	/**
	 * The five types returned by getEventTypes; onEvent has a branch for each of them.
	 */
	private final  EventHub.EventType[] listenedEvents = new EventHub.EventType[]{
		EventHub.EventType.SESSION_START,
		EventHub.EventType.SESSION_END,
		EventHub.EventType.DATA_PH_CFG_CHANGED,
		EventHub.EventType.DATA_ADLIST_CHANGED,
		EventHub.EventType.DATA_SERVING_CFG_CHANGED
	};

	/**
	 * refreshCache needs the cache built just before it, and the session must be non-null whenever
	 * enabled is true. No scheduler is set here, so timeouts are only scheduled after setScheduler
	 * has been called.
	 */
	public AdRequestManager(SdkController controller, AdSession session, ImageLoader2 imageLoader, boolean enabled) {
		this.enabled = enabled;
		if(this.enabled) {
			this.controller = controller;
			this.session = session;
			this.cache = new AdCache(this.session.getStorage());
			this.imageLoader = imageLoader;
			this.pendingSlots = new HashMap<String, PendingSlot>();
			this.refreshCache();

			this.controller.addCreativeListener(this);
		}
	}

	private PendingTask createTimeoutTask(int adID, long expireTime) {
		return new CreativeTimeoutTask(this, adID, expireTime);
	}

	private PendingTask createSlotTimeoutTask(String placement, String request, long expireTime) {
		return new SlotTimeoutTask(this, placement, expireTime, request);
	}

	/**
	 * Returns ad unchanged unless the group has a dismiss setting whose type list names the ad's
	 * kind. For example, with types ["VIDEO"], a video ad comes back rebuilt with dismiss_time in
	 * effect_setting, while an image ad comes back as given. Only the first matching type is used.
	 */
	private AdData applyDismissTime(PlacementGroup ph, AdData ad) {

		if(ph != null){
			AdConfig c = AdDispatcher.getInstance(getContext()).getConfig();
			if(c != null){
				NamedValueWithTypes fallback = c.getDismissSetting(ph.getName());
				if(fallback != null){
					long dismissTime = fallback.getValue();
					String[] types = fallback.getTypes();

					boolean isVideo = AdStateUtil.isVideo(ad.getFormat());
					JSONObject data = null;
					for(String type : types){
						if((type.equals("VIDEO") && isVideo) || (type.equals("IMAGE") && !isVideo)){
							try {
								// The copy is made through a string round trip so the cached ad's
								// own JSON is never modified. If effect_setting is missing, the
								// put throws and is swallowed, and the ad is rebuilt from the
								// unmodified copy.
								data = new JSONObject(ad.getJson().toString());
								data.optJSONObject("effect_setting")
									.put(
										AdKey.DISMISS_TIME.toString().toLowerCase(java.util.Locale.ROOT),
										dismissTime
									);
							} catch (Exception e) {
							}
							break;
						}
					}
					if(data != null){
						ad = AdData.fromJson(data);
					}
				}
			}
		}
		return ad;
	}

	/**
	 * Logging happens only in develop builds; the status change on the session ad happens in every
	 * build.
	 */
	private void markNeedCreative(int adId, String assetName) {
		if(AdConstants.isDevelop) {
			if(controller.getLogger() != null) {
				controller.getLogger().log(String.format("adid(%d) Asses not Vaild mark NEED_CREATIVE %s", adId, assetName != null?("name(" + assetName + ")"):""));
			}
		}

		if(session != null) {
			AdData ad = session.getAd(adId);
			session.setStatus(ad, CreativeStatus.NEED_CREATIVE);
		}
	}

	/**
	 * Image downloads are keyed on the cached ad, while the listener receives the copy that may
	 * carry a dismiss time.
	 */
	private void deliverReady(AdLoadListener l, AdData cached, AdData notified, long now, long expireTime) {
		scheduleImageDownloads(cached);
		l.onReady(notified);
	}

	private void deliverReadyToListener(ADHelperListener l, AdData cached, AdData notified, long now, long expireTime, String name, RequestInfo info) {
		scheduleImageDownloads(cached);
		l.onADLoaded(name, notified, info);
	}

	/**
	 * CPD and CPH ads never get a timeout. Other ads default to 15000 ms, or use the group's
	 * configured value. For example, a configured 30000 ms at session time t gives a task expiring
	 * at t+30000, and a configured 0 schedules nothing.
	 */
	private void scheduleTimeout(String slot, AdData ad) {
		PlacementGroup ph = AdDispatcher.getInstance(this.getContext()).getPlacementGroup(slot);
		if(scheduler != null && this.session != null){
			BillingType type = ad.getBillingType();
			if(type != BillingType.CPD && type != BillingType.CPH){
				long timeout = 15000;//15sec
				if(ph != null && this.controller != null && this.controller.getTimeoutConfig() != null){
					timeout = this.controller.getTimeoutConfig().getTimeout(ph.getName());
				}
				if(timeout != 0){
					scheduler.schedule(this.createTimeoutTask(ad.getId(), this.session.currentTime() + timeout));
				}
			}
		}
	}

	/**
	 * Matching requests are collected first and removed afterwards, so the slot's list is not
	 * changed while it is being iterated. AdLoadListener requests get onFailed(); any other
	 * listener is cast to ADHelperListener and gets onFailed(null, -1).
	 */
	private void failPendingListeners(String placementId, String name) {
		if(this.pendingSlots != null){
			synchronized (this.pendingSlots) {
				PendingSlot slot = this.pendingSlots.get(placementId);
				if(slot != null){
					List<PendingRequest> toRemove = new ArrayList<>();
					for(PendingRequest request : slot.requests){
						if(request.name.equals(name)){
							toRemove.add(request);
						}
					}
					for(PendingRequest request : toRemove){
						if(request.listener instanceof AdLoadListener){
							((AdLoadListener)request.listener).onFailed();
						}
						else{
							((ADHelperListener)request.listener).onFailed(null, -1);
						}
						slot.remove(request);
					}
				}
			}
		}
	}

	/**
	 * Returns 0 when no timeout config exists; in onCreativeReady that makes the creative timeout
	 * expire at the serve time itself.
	 */
	private long getTimeout(String placement) {
		return (this.controller != null && this.controller.getTimeoutConfig() != null)?this.controller.getTimeoutConfig().getTimeout(placement):0;
	}

	private AdData applyDismissTimeForSlot(String slot, AdData ad){
		PlacementGroup ph = AdDispatcher.getInstance(this.getContext()).getPlacementGroup(slot);
		return applyDismissTime(ph, ad);
	}

	private void startSession() {
		this.cache.onSessionStart();
		if(scheduler != null) {
			this.scheduler.start();
		}
	}

	/**
	 * Runs only for video ads while the app is in the foreground. Each IMAGE element is treated as
	 * a CoverResource, and its key is "<adId>_<fileName>", so ad 42 with cover.jpg gives
	 * "42_cover.jpg". The path is null when there is no context.
	 */
	private void scheduleImageDownloads(AdData ad){
		if(this.controller.getLifecycleInfo().getAppState() == SdkController.LifecycleInfo.AppState.FOREGROUND && AdStateUtil.isVideo(ad.getFormat())){
			ElementCollection adElements = ad.getElements();
			for(AdComponent component : adElements.getComponents()) {
				CreativeElement element = adElements.getElement(component);
				if(element.getType() == ElementType.IMAGE) {
					CoverResource resource = (CoverResource)element;
					String img = resource.getFileName();
					String imageKey = ad.getId() + "_" + img;
					String path = this.getContext() != null ? ImageStorage.getInstance(this.getContext()).getPath() + img : null;
					this.imageLoader.enqueue(new ImageFetchTask(this, imageKey, path));
				}
			}
		}
	}

	/**
	 * Clearing readyCreativeIds forces a fresh resource check next session;
	 * ImageLoader2.clearQueue is static, so it empties the shared queue.
	 */
	private void endSession() {
		this.cache.onSessionEnd();
		this.readyCreativeIds.clear();
		if(scheduler != null){
			this.scheduler.stop();
		}

		ImageLoader2.clearQueue();
	}

	/**
	 * If the placement map, config or serving config is missing, the update is skipped and the
	 * cache keeps its previous contents.
	 */
	private void refreshCache() {
		List<AdData> list = this.session.getAds();
		AdPlacement phMap = this.session.getPlacement();
		AdConfig config = this.session.getConfig();
		if(phMap == null || config == null || config.getServingConfig() == null) {
			return;
		}
		this.cache.update(list, phMap, config.getServingConfig());
	}

	final Context getContext() {
		return this.controller != null ? this.controller.getContext() : null;
	}

	/**
	 * Returns a READY cached ad for the request or null. Nothing is queued here, so a miss or a
	 * non-READY ad simply yields null.
	 */
	public synchronized AdData loadCreative(String request, String placement, int limit, AdFilter filter) {
		if(!this.enabled) {
			return null;
		}
		if(!this.session.isAssetsReady()) {
			ErrorReporter.warn("[%s] Assets Not Ready", placement);
			return null;
		}

		DeliveryRules deliveryRules = this.session.getConfig() != null?this.session.getConfig().getDeliveryRules():null;
		AdData cached = this.cache.findAd(this.session.currentTime(), request, placement, limit, this.session.getGroupInfo(), this.controller.getLifecycleInfo() != null?this.controller.getLifecycleInfo().getStateCode():0, true, deliveryRules, filter);
		if(cached == null) {
			return null;
		}

		if(cached.getStatus() == CreativeStatus.READY){
			// The id is recorded before the check, so resources are checked only once per session
			// even when the check fails and the ad is marked NEED_CREATIVE.
			if(!this.readyCreativeIds.contains(cached.getId())) {
				this.readyCreativeIds.add(cached.getId());
				boolean isValid = ResourceChecker.checkResources(this.controller.getContext(), cached.getElements());
				if(!isValid) {
					markNeedCreative(cached.getId(), null);
					return null;
				}
			}
			// The timeout is keyed on the ad id, so scheduling it before the dismiss-time copy is
			// made does not matter to the task.
			scheduleTimeout(placement, cached);
			cached = applyDismissTimeForSlot(placement, cached);
			return cached;
		}
		return null;
	}

	@Override
	public List<EventHub.EventType> getEventTypes() {
		return Arrays.asList(this.listenedEvents);
	}

	@Override
	public void onEvent(Bundle data) {
		if(!enabled) {
			return;
		}

		// The int under "type" is treated as an ordinal of EventHub.EventType; a value outside the
		// enum's range throws.
		EventHub.EventType type = EventHub.EventType.values()[data.getInt("type")];
		if(type == EventHub.EventType.SESSION_START) {
			this.startSession();
		}
		else if(type == EventHub.EventType.SESSION_END) {
			this.endSession();
		}
		else if(type == EventHub.EventType.DATA_PH_CFG_CHANGED) {
			this.refreshCache();
		}
		else if(type == EventHub.EventType.DATA_ADLIST_CHANGED) {
			this.refreshCache();
		}
		else if(type == EventHub.EventType.DATA_SERVING_CFG_CHANGED) {
			this.refreshCache();
		}
	}

	/**
	 * Ignored when disabled, so a disabled manager never schedules timeouts.
	 */
	public void setScheduler(Scheduler scheduler){
		if(this.enabled){
			this.scheduler = scheduler;
		}
	}

	@Override
	public void onCreativeReady(AdData ad){
		if(this.session == null || this.imageLoader == null || this.pendingSlots == null || ad == null || ad.getPlacements() == null){
			return;
		}

		long cur = this.session.currentTime();
		boolean isTime = AdValidator.isWithinSchedule(ad, cur);
		boolean isSameGroup = AdValidator.matchesGroup(ad, this.session.getGroupInfo());
		if(!isTime || !isSameGroup){
			return;
		}

		synchronized (this.pendingSlots) {
			BillingType type = ad.getBillingType();
			String[] slots = ad.getPlacements();
			if(type == BillingType.CPD || type == BillingType.CPH){
				for(String slot : slots){
					PendingSlot pendingSlot = this.pendingSlots.get(slot);
					if(pendingSlot == null){
						continue;
					}
					PlacementGroup ph = this.session.getPlacementGroup(slot);
					SlotType placementType = ph != null ? ph.getGroup() : null;
					AdData notified = applyDismissTime(ph, ad);
					for(PendingRequest request : pendingSlot.requests){
						if(request.listener instanceof AdLoadListener){
							this.deliverReady((AdLoadListener)request.listener, ad, notified, cur, 0);
						}
						else{
							this.deliverReadyToListener((ADHelperListener)request.listener, ad, notified, cur, 0, request.name, request.info);
						}

						// Only STREAM groups record a serve here, under
						// "<requestName>_<billingType>".
						if (placementType != null && placementType == SlotType.STREAM) {
							this.cache.markServed(this.session.currentTime(), ad, request.name + "_" + type);
						}
					}
					// Each served slot is emptied, so the same requests are not served again by a
					// later creative.
					pendingSlot.requests.clear();
				}
			}
			else{
				long expireTime = 0;
				String target = null;
				PendingSlot targetSlot = null;
				// pick the non-empty slot whose first request is the oldest
				for(String slot : slots){
					PendingSlot pendingSlot = this.pendingSlots.get(slot);
					if(pendingSlot == null){
						continue;
					}
					if(pendingSlot.requests.size() == 0){
						continue;
					}
					if(targetSlot == null) {
						targetSlot = pendingSlot;
						target = slot;
						continue;
					}
					// Only a strictly older first request replaces the choice, so ties keep the
					// slot listed earlier in the ad's placements. For example, if A's first
					// request was created at 100 and B's at 80, B is served and A keeps waiting.
					if(targetSlot.requests.get(0).createdAt > pendingSlot.requests.get(0).createdAt){
						targetSlot = pendingSlot;
						target = slot;
					}
				}

				if(targetSlot == null){
					return;
				}

				expireTime = this.getTimeout(target);

				AdData notified = applyDismissTime(this.session.getPlacementGroup(target), ad);

				for(int i = 0 ; i < targetSlot.requests.size() ; i++){
					PendingRequest request = targetSlot.requests.get(i);
					if(i == 0){
						// Serve time and the creative timeout are set once, for the single request
						// that actually receives the ad.
						ad.setServeTime(cur);
						if(this.scheduler != null){
							this.scheduler.schedule(this.createTimeoutTask(ad.getId(), cur + expireTime));
						}

						if(request.listener instanceof AdLoadListener){
							this.deliverReady((AdLoadListener)request.listener, ad, notified, cur, expireTime);
						}
						else{
							this.deliverReadyToListener((ADHelperListener)request.listener, ad, notified, cur, expireTime, request.name, request.info);
						}

					}
					else {
						if(request.listener instanceof AdLoadListener){
							((AdLoadListener)request.listener).onFailed();
						}
						else{
							((ADHelperListener)request.listener).onFailed(null, -1);
						}
					}
				}
				targetSlot.requests.clear();
			}
		}
	}

	/**
	 * No-op when disabled, because the cache is then null.
	 */
	public void clearSlot(String slot) {
		if(cache != null) {
			cache.clearSlot(slot);
		}
	}

	/**
	 * Creates the group's PendingSlot if needed and reserves the name "<slotId>_<poolSize>" (for
	 * example "home_3"). This is the same format loadAdAsync uses for its request names.
	 */
	public synchronized void addPendingCreative(String slotId, int poolSize){
		if(this.enabled == false) {
			return;
		}
		PlacementGroup ph = this.session.getPlacementGroupForSlot(slotId);
		if(ph == null){
			return;
		}
		String placement = ph.getName();
		if(placement == null){
			return;
		}
		synchronized (this.pendingSlots) {
			if(!this.pendingSlots.containsKey(placement)) {
				this.pendingSlots.put(placement, new PendingSlot(this, placement));
			}
			PendingSlot slot = this.pendingSlots.get(placement);
			String slotName = String.format("%s_%d", slotId, poolSize);
			slot.reserve(slotName);
		}
	}

	/**
	 * A cache hit is delivered synchronously on the caller's thread. A miss is queued under the
	 * group name as "<placementId>_<adLimit>", with a slot timeout at now plus timeout. Without a
	 * scheduler, a queued request waits until onCreativeReady serves it. placementId is passed to
	 * findAd as both request and placement.
	 */
	public synchronized void loadAdAsync(String placementId, int adLimit, AdLoadListener listener, AdFilter filter, long timeout){
		if(this.enabled == false){
			listener.onFailed();
			return;
		}
		if(!this.session.isAssetsReady()) {
			listener.onFailed();
			return;
		}

		PlacementGroup ph = this.session.getPlacementGroupForSlot(placementId);
		if(ph == null){
			listener.onFailed();
			return;
		}

		String placement = ph.getName();
		if(placement == null){
			listener.onFailed();
			return;
		}
		DeliveryRules deliveryRules = this.session.getConfig() != null?this.session.getConfig().getDeliveryRules():null;
		AdData cached = this.cache.findAd(this.session.currentTime(), placementId, placementId, adLimit, this.session.getGroupInfo(), this.controller.getLifecycleInfo() != null?this.controller.getLifecycleInfo().getStateCode():0, true, deliveryRules, filter);
		if(cached != null && cached.getStatus() == CreativeStatus.READY){
			if(!this.readyCreativeIds.contains(cached.getId())){
				this.readyCreativeIds.add(cached.getId());
				boolean isValid = ResourceChecker.checkResources(this.controller.getContext(), cached.getElements());
				if(!isValid) {
					markNeedCreative(cached.getId(), null);
					listener.onFailed();
					return;
				}
			}
			this.scheduleTimeout(placementId, cached);
			cached = this.applyDismissTimeForSlot(placementId, cached);
			listener.onReady(cached);
			return;
		}

		synchronized (this.pendingSlots) {
			if(!this.pendingSlots.containsKey(placement)) {
				this.pendingSlots.put(placement, new PendingSlot(this, placement));
			}
			PendingSlot slot = this.pendingSlots.get(placement);
			PendingRequest request = new PendingRequest(this);
			request.name = String.format("%s_%d", placementId, adLimit);
			request.listener = listener;
			slot.add(request);
			if(this.scheduler != null){
				this.scheduler.schedule(this.createSlotTimeoutTask(placement, request.name, this.session.currentTime() + timeout));
			}
		}
	}

	/**
	 * Unlike loadAdAsync, a READY hit skips the resource check and is handed to a ListenerNotifier
	 * rather than called directly. Failures use onFailed(null, -1).
	 */
	public synchronized void loadAdWithListener(String request, String placementId, int adLimit, ADHelperListener listener, AdFilter filter, long timeout, RequestInfo info){
		if(this.enabled == false){
			listener.onFailed(null, -1);
			return;
		}
		if(!this.session.isAssetsReady()) {
			listener.onFailed(null, -1);
			return;
		}

		PlacementGroup ph = this.session.getPlacementGroupForSlot(placementId);
		if(ph == null){
			listener.onFailed(null, -1);
			return;
		}

		String placement = ph.getName();
		if(placement == null){
			listener.onFailed(null, -1);
			return;
		}
		DeliveryRules deliveryRules = this.session.getConfig() != null?this.session.getConfig().getDeliveryRules():null;
		AdData cached = this.cache.findAd(this.session.currentTime(), request, placementId, adLimit, this.session.getGroupInfo(), this.controller.getLifecycleInfo() != null?this.controller.getLifecycleInfo().getStateCode():0, true, deliveryRules, filter);
		if(cached != null && cached.getStatus() == CreativeStatus.READY){
			this.scheduleTimeout(placementId, cached);
			cached = this.applyDismissTimeForSlot(placementId, cached);
			new ListenerNotifier(this, request, cached, listener, info);
			return;
		}

		synchronized (this.pendingSlots) {
			// A cached but not-READY CPH ad queues the request under its first placement. For
			// example, placements ["p1","p2"] queue under "p1", a slot that onCreativeReady visits
			// for that ad. Otherwise the group name is used.
			String target = cached != null && cached.getBillingType() == BillingType.CPH?cached.getPlacements()[0]:placement;

			if(!this.pendingSlots.containsKey(target)) {
				this.pendingSlots.put(target, new PendingSlot(this, target));
			}
			PendingSlot slot = this.pendingSlots.get(target);
			PendingRequest pendingRequest = new PendingRequest(this);
			pendingRequest.name = request;
			pendingRequest.listener = listener;
			pendingRequest.info = info;
			slot.add(pendingRequest);
			if(this.scheduler != null){
				this.scheduler.schedule(this.createSlotTimeoutTask(target, pendingRequest.name, this.session.currentTime() + timeout));
			}
		}
	}
}
