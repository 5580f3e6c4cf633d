/*
 * Player controller that builds one handler per event kind and registers them on its container's
 * event bus. Each handler is created in a field initializer with this controller, so all of them
 * exist before a constructor body registers them through container.getEventBus(). The constructors
 * differ in what they pass up: the shortest one supplies a new empty list, and the five-argument
 * one passes null start-up settings and download info. postStateUpdate queues a
 * StateUpdateRunnable on the container's state handler.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerEventController extends BasePlayerController {
    public final CustomLayout eventBus;

    /**
     * These initializers run after super returns and before eventBus is assigned, so eventBus is
     * still null while the handler constructors run.
     */
    public final BaseEventListener playerListener = new ControlEventHandler(this);

    public final EventDispatcher<StateEvent> stateEvents = new StateDispatcher(this);
    public final EventDispatcher<ErrorEvent> errorEvents = new ErrorDispatcher(this);
    public final EventDispatcher<BufferEvent> bufferEvents = new BufferDispatcher(this);
    public final EventDispatcher<ProgressEvent> progressEvents = new ProgressDispatcher(this);
    public final EventDispatcher<ClickEvent> clickEvents = new ClickDispatcher(this);
    public final EventDispatcher<ScrollEvent> scrollEvents = new ScrollDispatcher(this);

    public final EventDispatcher<SizeEvent> sizeEvents = new SizeDispatcher(this);
    public final EventDispatcher<PlaceholderBottomSheet> placeholderEvents =
            new PlaceholderDispatcher(this);
    public final EventDispatcher<VisibilityEvent> visibilityEvents = new VisibilityDispatcher(this);

    public final SeekEventListener seekListener = new SeekListener(this);
    public int stateFlag;
    public boolean released = false;

    public PlayerEventController(
            Context context,
            EventLogger eventLogger,
            CustomLayout container,
            String sessionId) {
        // Each controller built this way starts from its own new, empty playback list.
        this(context, eventLogger, container, new ArrayList<>(), sessionId);
    }

    public PlayerEventController(
            Context context,
            EventLogger eventLogger,
            CustomLayout container,
            List<PlaybackItem> playbackItems,
            String sessionId) {
        super(context, eventLogger, container, playbackItems, sessionId, null, null);
        // Holds the same container that was passed to super.
        this.eventBus = container;
        // Registers eleven handlers, including seekListener.
        eventBus.getEventBus()
                .register(
                        playerListener,
                        progressEvents,
                        stateEvents,
                        bufferEvents,
                        errorEvents,
                        clickEvents,
                        scrollEvents,
                        sizeEvents,
                        placeholderEvents,
                        seekListener,
                        visibilityEvents);
    }

    public PlayerEventController(
            Context context,
            EventLogger eventLogger,
            CustomLayout eventBus,
            List<PlaybackItem> playbackItems,
            String sessionId,
            @Nullable Bundle startUpSettings,
            @Nullable Map<String, String> downloadInfo) {
        super(
                context,
                eventLogger,
                eventBus,
                playbackItems,
                sessionId,
                startUpSettings,
                downloadInfo);
        this.eventBus = eventBus;

        // These are the same handlers as in the five-argument constructor except seekListener, ten
        // in all.
        eventBus.getEventBus()
                .register(
                        playerListener,
                        progressEvents,
                        stateEvents,
                        bufferEvents,
                        errorEvents,
                        clickEvents,
                        scrollEvents,
                        sizeEvents,
                        placeholderEvents,
                        visibilityEvents);
    }

    /**
     * The update runs later through the state handler, not inside this call.
     */
    public void postStateUpdate() {
        eventBus.getStateHandler().post(new StateUpdateRunnable(this));
    }
}
