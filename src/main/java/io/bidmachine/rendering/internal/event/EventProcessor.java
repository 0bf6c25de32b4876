/*
 * Dispatches events to the tasks configured for them. The four notify methods post a fixed
 * EventType through postEvent, which launches a block on the scope with the dispatcher taken from
 * viewHost. executeTasks drops tasks whose groups don't match the active state groups and then
 * looks for a RequestPermission task. Without one, each remaining task is switched on its type
 * ordinal and handed, with the event arguments, to the EventTaskHandler held by eventLogger. With
 * one, the permission is requested first, and RemainingTasksCallback later runs either a task list
 * handed back to it or the tasks that were set aside. A failure in one task is logged and does not
 * stop the tasks after it.
 */
package io.bidmachine.rendering.internal.event;

import io.bidmachine.iab.utils.ClickAreaFactory;
import io.bidmachine.rendering.internal.InternalLogger;
import io.bidmachine.rendering.internal.ResourceProvider;
import io.bidmachine.rendering.internal.animation.AnimationController;
import io.bidmachine.rendering.internal.groups.StateGroupsController;
import io.bidmachine.rendering.internal.state.StateHolder;
import io.bidmachine.rendering.model.EventTaskParams;
import io.bidmachine.rendering.model.EventTaskType;
import io.bidmachine.rendering.model.EventType;
import io.bidmachine.rendering.model.PrivacySheetParams;
import io.bidmachine.rendering.utils.PrivacySheetParamsParser;
import io.bidmachine.util.SystemComponent;
import io.bidmachine.util.UtilsKt;
import io.bidmachine.util.conversion.BaseTypeConversion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Implements EventHandler; each notify method maps onto one EventType and goes through postEvent.
 */
public final class EventProcessor implements EventHandler {

    public final String eventTag;
    /**
     * Its activeGroups decide which tasks executeTasks keeps; the field is read on every call, so
     * a change to the active groups affects the next run.
     */
    public final StateGroupsController stateGroups;
    public final AnimationController animationController;
    /**
     * Supplies the tag passed to openUrl, notifyOpenUrl and requestPermission, and through
     * provider the EventTaskHandler that performs every task; it also logs each task that is run.
     */
    public final EventLogger eventLogger;
    /**
     * Set from the StateHolder given to the constructor; postEvent launches on it.
     */
    public final CoroutineScope scope;
    /**
     * Read here only for the dispatcher that postEvent launches on.
     */
    public final ResourceProvider viewHost;
    public final Map eventHandlers;

    /**
     * Stores its arguments as given, except that eventHandlers may be replaced; stateHolder
     * becomes the coroutine scope.
     */
    public EventProcessor(
            String eventTag,
            StateGroupsController stateGroups,
            AnimationController animationController,
            EventLogger eventLogger,
            StateHolder stateHolder,
            ResourceProvider viewHost,
            Map eventHandlers
    ) {
        this.eventTag = eventTag;
        this.stateGroups = stateGroups;
        this.animationController = animationController;
        this.eventLogger = eventLogger;
        this.scope = stateHolder;
        this.viewHost = viewHost;
        // A null map becomes an empty EnumMap keyed by EventType, so the field is never null after
        // construction.
        this.eventHandlers = eventHandlers == null
                ? new EnumMap<>(EventType.class)
                : eventHandlers;
    }

    /**
     * Runs the tasks of one event. eventType is used for logging, and objArr supplies task
     * arguments. Every element of list must be an EventTaskParams; any other element fails the
     * cast before any task runs. When a permission request is started, the method returns without
     * waiting for it, and the other tasks run only when the callback fires.
     */
    public static final void executeTasks(EventProcessor eventProcessor, List list, EventType eventType, Object... objArr) {
        EventLogger eventLogger = eventProcessor.eventLogger;
        // Skip tasks whose state groups are not active
        ArrayList tasks = new ArrayList<>();
        // A task is kept when its groups list is empty or when activeGroups.matches accepts its
        // group names; for example, groups [a, b] is kept only if matches returns true for the
        // strings "a" and "b".
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            EventTaskParams params = (EventTaskParams) next;
            StateGroupsController stateGroupsController = eventProcessor.stateGroups;
            List strings = params.groups;
            boolean z;
            if (strings.isEmpty()) {
                z = false;
            } else {
                // Each group entry goes through toString, so entries that are not strings are
                // matched by their string form.
                ArrayList arrayList = new ArrayList<>(CollectionsKt.r(strings, 10));
                Iterator it = strings.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().toString());
                }
                z = !stateGroupsController.activeGroups.matches(arrayList);
            }
            if (!z) {
                tasks.add(next);
            }
        }
        // The task list from which the permission task is removed; when one is found, this list
        // becomes the callback's pending tasks.
        ArrayList remainingTasks = new ArrayList<>(tasks);
        // A RequestPermission task is taken out and runs before the other tasks
        Object obj = null;
        // Only the first RequestPermission task is taken out; any later one stays in
        // remainingTasks and goes through the switch with the other tasks.
        int size = remainingTasks.size();
        int i = 0;
        while (i < size) {
            Object candidate = remainingTasks.get(i);
            i++;
            if (((EventTaskParams) candidate).type == EventTaskType.RequestPermission) {
                obj = candidate;
                break;
            }
        }
        if (obj != null) {
            remainingTasks.remove(obj);
        }
        EventTaskParams eventTaskParams = (EventTaskParams) obj;
        // No permission task was found, so every remaining task runs now, in list order.
        if (eventTaskParams == null) {
            Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
            int size2 = remainingTasks.size();
            int i2 = 0;
            while (i2 < size2) {
                EventTaskParams task = (EventTaskParams) remainingTasks.get(i2);
                i2++;
                // Each task reads the event arguments from its own copy of the array.
                Object[] taskArgs = Arrays.copyOf(copyOf, copyOf.length);
                EventTaskType taskType = task.type;
                String target = task.target;
                Object value = task.value;
                // The tag and the handler come from eventLogger, not from fields of this
                // processor.
                String tag = eventLogger.tag;
                EventTaskHandler handler = eventLogger.provider;
                // The try covers one task only, so a Throwable from a handler is logged and the
                // loop moves on to the next task.
                try {
                    // Dispatch is by the declaration position of the type in EventTaskType, so
                    // reordering that enum changes which handler call each task gets.
                    switch (taskType.ordinal()) {
                        // The url comes only from the task value; a null value, or one for which
                        // StringsKt.u returns true, is logged as invalid and nothing is tracked.
                        case 0: {
                            String url = value != null ? value.toString() : null;
                            if (url != null && !StringsKt.u(url)) {
                                eventLogger.logEvent(eventType, taskType, "%s", url);
                                handler.trackUrl(url);
                                break;
                            }
                            EventLogger.logInvalid(eventType, taskType, "track url");
                            break;
                        }
                        case 1: {
                            String url = value != null ? value.toString() : null;
                            // The first event argument stands in only when the value is null or
                            // empty. For example, value null with args ("x") opens "x", while a
                            // non-empty value always wins over the argument.
                            if ((url == null || url.length() == 0) && taskArgs.length != 0) {
                                Object first = taskArgs[0];
                                url = first != null ? first.toString() : null;
                            }
                            if (url != null && !StringsKt.u(url)) {
                                eventLogger.logEvent(eventType, taskType, "%s", url);
                                handler.openUrl(tag, url);
                                break;
                            }
                            EventLogger.logInvalid(eventType, taskType, "open url");
                            break;
                        }
                        // Same choice of url as the case above, but the handler is told through
                        // notifyOpenUrl instead of openUrl.
                        case 2: {
                            String url = value != null ? value.toString() : null;
                            if ((url == null || url.length() == 0) && taskArgs.length != 0) {
                                Object first = taskArgs[0];
                                url = first != null ? first.toString() : null;
                            }
                            if (url != null && !StringsKt.u(url)) {
                                eventLogger.logEvent(eventType, taskType, "%s", url);
                                handler.notifyOpenUrl(tag, url);
                                break;
                            }
                            EventLogger.logInvalid(eventType, taskType, "notify open url");
                            break;
                        }
                        // Takes neither value nor target; it logs, then calls the handler.
                        case 3:
                            eventLogger.logEvent(eventType, taskType, null);
                            handler.close();
                            break;
                        case 4:
                            eventLogger.logEvent(eventType, taskType, null);
                            handler.complete();
                            break;
                        // The result of ArraysKt.A on the arguments goes through toNumberOrNull
                        // when it is not null; otherwise the handler gets null as the number.
                        case 5: {
                            eventLogger.logEvent(eventType, taskType, "target - %s", target);
                            Object first = ArraysKt.A(taskArgs);
                            handler.show(target, first != null ? UtilsKt.toNumberOrNull(first) : null);
                            break;
                        }
                        case 6: {
                            eventLogger.logEvent(eventType, taskType, "target - %s", target);
                            Object first = ArraysKt.A(taskArgs);
                            handler.hide(target, first != null ? UtilsKt.toNumberOrNull(first) : null);
                            break;
                        }
                        // Uses only the target; any event arguments are ignored.
                        case 7:
                            eventLogger.logEvent(eventType, taskType, "target - %s", target);
                            handler.toggle(target);
                            break;
                        case 8: {
                            eventLogger.logEvent(eventType, taskType, "target - %s", target);
                            Object first = ArraysKt.A(taskArgs);
                            handler.play(target, first != null ? UtilsKt.toNumberOrNull(first) : null);
                            break;
                        }
                        case 9: {
                            eventLogger.logEvent(eventType, taskType, "target - %s", target);
                            Object first = ArraysKt.A(taskArgs);
                            handler.pause(target, first != null ? UtilsKt.toNumberOrNull(first) : null);
                            break;
                        }
                        case 10: {
                            // Progress needs at least two arguments, the maximum first and the
                            // current position second.
                            if (taskArgs.length < 2) {
                                EventLogger.logInvalid(eventType, taskType, "progress parameters");
                                break;
                            }
                            Long maxValue = UtilsKt.toLongOrNull(taskArgs[0]);
                            // A null from toLongOrNull becomes Long.MIN_VALUE, so that argument
                            // fails the range check below.
                            long maxProgressMs = maxValue != null ? maxValue : Long.MIN_VALUE;
                            Long currentValue = UtilsKt.toLongOrNull(taskArgs[1]);
                            long currentProgressMs = currentValue != null ? currentValue : Long.MIN_VALUE;
                            // The maximum must be at least 1, which keeps the percentage finite,
                            // and the current position at least 0. For example, max 30000 and
                            // current 7500 give 25.0. A current position above the maximum is
                            // accepted, so 45000 of 30000 gives 150.0.
                            if (maxProgressMs >= 1L && currentProgressMs >= 0L) {
                                eventLogger.provider.updateProgress(target, maxProgressMs, currentProgressMs,
                                        currentProgressMs * 100.0F / maxProgressMs);
                                break;
                            }
                            EventLogger.logInvalid(eventType, taskType, "maxProgressMs, currentProgressMs");
                            break;
                        }
                        case 11: {
                            // Starts below zero so that a null value, or one toLongOrNull can't
                            // turn into a number, fails the check; 0 passes and is handed on as
                            // is.
                            long timeMs = Long.MIN_VALUE;
                            if (value != null) {
                                Long parsed = UtilsKt.toLongOrNull(value);
                                if (parsed != null) {
                                    timeMs = parsed;
                                }
                            }
                            if (timeMs < 0L) {
                                EventLogger.logInvalid(eventType, taskType, "schedule time");
                                break;
                            }
                            eventLogger.logEvent(eventType, taskType, "target - %s, timeMs - %s", target, timeMs);
                            handler.schedule(target, timeMs);
                            break;
                        }
                        case 12:
                            // A null value skips the task silently, without an invalid-value log.
                            if (value != null) {
                                String text = value.toString();
                                if (text == null) {
                                    break;
                                }
                                eventLogger.logEvent(eventType, taskType, "target - %s, value - %s", target, text);
                                handler.setValue(target, text);
                            }
                            break;
                        case 13: {
                            // The lock flag comes from the task value first, and from the first
                            // event argument only when the value converts to null; if both give
                            // null, the task is logged as invalid.
                            BaseTypeConversion conversion = UtilsKt.booleanConversion;
                            Boolean lockVisibility = (Boolean) conversion.convert(value, null);
                            if (lockVisibility == null && taskArgs.length != 0) {
                                lockVisibility = (Boolean) conversion.convert(taskArgs[0], null);
                            }
                            if (lockVisibility == null) {
                                EventLogger.logInvalid(eventType, taskType, "visibility value");
                                break;
                            }
                            eventLogger.logEvent(eventType, taskType, "target - %s, lockVisibility - %s", target,
                                    lockVisibility);
                            handler.lockVisibility(target, lockVisibility.booleanValue());
                            break;
                        }
                        case 14:
                            eventLogger.logEvent(eventType, taskType, "target - %s", target);
                            handler.replay(target);
                            break;
                        // The value's string form, or null, is wrapped in a ClickAreaFactory;
                        // nothing is checked here.
                        case 15:
                            eventLogger.logEvent(eventType, taskType, "target - %s", target);
                            handler.setClickArea(target,
                                    new ClickAreaFactory(value != null ? value.toString() : null, null, null));
                            break;
                        // The value must be non-null, must not be flagged by StringsKt.u, and must
                        // parse into PrivacySheetParams; each of these failures logs the same
                        // "value" message.
                        case 16: {
                            String sheetValue = value != null ? value.toString() : null;
                            if (sheetValue != null && !StringsKt.u(sheetValue)) {
                                PrivacySheetParams sheetParams = PrivacySheetParamsParser.parse(sheetValue);
                                if (sheetParams == null) {
                                    EventLogger.logInvalid(eventType, taskType, "value");
                                    break;
                                }
                                eventLogger.logEvent(eventType, taskType, "%s", sheetValue);
                                handler.showPrivacySheet(sheetParams);
                                break;
                            }
                            EventLogger.logInvalid(eventType, taskType, "value");
                            break;
                        }
                        // The whole value string is handed to the handler; it is not split into
                        // separate groups here.
                        case 17: {
                            String groupsValue = value != null ? value.toString() : null;
                            if (groupsValue != null && !StringsKt.u(groupsValue)) {
                                eventLogger.logEvent(eventType, taskType, "%s", groupsValue);
                                handler.setStateGroups(groupsValue);
                                break;
                            }
                            EventLogger.logInvalid(eventType, taskType, "state groups value");
                            break;
                        }
                        case 18:
                            eventLogger.logEvent(eventType, taskType, null);
                            handler.mute();
                            break;
                        case 19:
                            eventLogger.logEvent(eventType, taskType, null);
                            handler.unmute();
                            break;
                        // This case never calls the handler; it writes a warning only when
                        // InternalLogger.isEnabled is set.
                        case 20:
                            if (!InternalLogger.isEnabled) {
                                break;
                            }
                            InternalLogger.log("Event",
                                    "RequestPermission task must not be executed with other tasks! Check integration!",
                                    true);
                            break;
                        // Only a SystemComponent is passed on; any other first argument gives
                        // null, and the handler is still called with that null.
                        case 21: {
                            Object first = ArraysKt.A(taskArgs);
                            SystemComponent component = first instanceof SystemComponent ? (SystemComponent) first : null;
                            eventLogger.logEvent(eventType, taskType, "component name - %s", component);
                            handler.openSystemComponent(component);
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Throwable e) {
                    InternalLogger.logError(e);
                }
            }
            // Ends the direct path; the code below runs only when a RequestPermission task was
            // found.
            return;
        }
        // The first event argument, converted by stringConversion, is sent along with the
        // permission request; a missing argument gives null.
        Object objA = ArraysKt.A(objArr);
        String str2 = objA != null ? (String) UtilsKt.stringConversion.convert(objA, null) : null;
        // The callback keeps the same remainingTasks list object that is also passed to
        // requestPermission, plus its own copy of the event arguments.
        RemainingTasksCallback callback = eventProcessor.new RemainingTasksCallback(eventType, remainingTasks,
                Arrays.copyOf(objArr, objArr.length));
        EventTaskType eventTaskType = EventTaskType.RequestPermission;
        String str = null;
        Object obj2 = eventTaskParams.value;
        if (obj2 != null) {
            str = obj2.toString();
        }
        // A null permission url, or one that StringsKt.u flags, skips the request: it is logged as
        // invalid and the callback gets null, so the remaining tasks run at once.
        boolean z2 = str == null || StringsKt.u(str);
        if (z2) {
            EventLogger.logInvalid(eventType, eventTaskType, "request permission url");
            callback.invoke(null);
        } else {
            eventLogger.logEvent(eventType, eventTaskType, "%s", str);
            // The remaining tasks don't run here; they run only when the handler invokes the
            // callback.
            eventLogger.provider.requestPermission(eventLogger.tag, eventType, str2, remainingTasks, str, callback);
        }
    }

    @Override
    public void notifyComplete() {
        // Posted with no arguments, so tasks that read the first argument find none.
        postEvent(EventType.OnComplete);
    }

    /**
     * Returns as soon as the block is launched; the block gets this processor, the arguments and
     * the type.
     */
    @Override
    public void postEvent(EventType type, Object... args) {
        // Tasks of the event run on the provider's dispatcher
        CoroutineDispatcher dispatcher = viewHost.getDispatcher();
        c$b block = new c$b(this, args, type, null);
        BuildersKt.c(scope, dispatcher, null, block, 2);
    }

    @Override
    public void notifyUnMute(Integer num) {
        // num becomes the only event argument even when it is null, so args has length 1 here.
        postEvent(EventType.OnUnMute, num);
    }

    @Override
    public void notifyMute(Integer num) {
        // Same as notifyUnMute, but posts OnMute.
        postEvent(EventType.OnMute, num);
    }

    @Override
    public void notifyExpand() {
        // Posted with no arguments.
        postEvent(EventType.OnExpand);
    }

    /**
     * Receives the answer to a permission request and runs the tasks that were waiting on it; as
     * an inner class it works through the enclosing processor.
     */
    public final class RemainingTasksCallback implements Function1 {
        public final EventType type;
        public final ArrayList tasks;
        public final Object[] args;

        /**
         * tasks is kept as the same list object; args is kept as the array passed in.
         */
        public RemainingTasksCallback(EventType type, ArrayList tasks, Object... args) {
            this.type = type;
            this.tasks = tasks;
            this.args = args;
        }

        @Override
        public final Object invoke(Object o) {
            List tasks = (List) o;
            EventProcessor eventProcessor = EventProcessor.this;
            Unit v0 = null;
            // For example, a returned list that still holds a RequestPermission task starts
            // another permission request through this path.
            if (tasks != null) {
                EventProcessor.executeTasks(eventProcessor, tasks, type, Arrays.copyOf(args, args.length));
                v0 = Unit.INSTANCE;
            }
            if (v0 == null) {
                // Without a task list from the permission request the remaining tasks run as they are
                Object[] copyOf = Arrays.copyOf(args, args.length);
                // These tasks were already filtered by group in executeTasks and are not filtered
                // again here.
                ArrayList remainingTasks = this.tasks;
                int size = remainingTasks.size();
                int i = 0;
                while (i < size) {
                    EventTaskParams task = (EventTaskParams) remainingTasks.get(i);
                    i++;
                    EventLogger eventLogger = eventProcessor.eventLogger;
                    Object[] taskArgs = Arrays.copyOf(copyOf, copyOf.length);
                    EventType eventType = this.type;
                    EventTaskType taskType = task.type;
                    String target = task.target;
                    Object value = task.value;
                    String tag = eventLogger.tag;
                    EventTaskHandler handler = eventLogger.provider;
                    try {
                        // Matches the switch in executeTasks case for case, so a change to one
                        // task type has to be made in both places.
                        switch (taskType.ordinal()) {
                            case 0: {
                                String url = value != null ? value.toString() : null;
                                if (url != null && !StringsKt.u(url)) {
                                    eventLogger.logEvent(eventType, taskType, "%s", url);
                                    handler.trackUrl(url);
                                    break;
                                }
                                EventLogger.logInvalid(eventType, taskType, "track url");
                                break;
                            }
                            // Same rule as above: the first event argument is used only when the
                            // value is null or empty.
                            case 1: {
                                String url = value != null ? value.toString() : null;
                                if ((url == null || url.length() == 0) && taskArgs.length != 0) {
                                    Object first = taskArgs[0];
                                    url = first != null ? first.toString() : null;
                                }
                                if (url != null && !StringsKt.u(url)) {
                                    eventLogger.logEvent(eventType, taskType, "%s", url);
                                    handler.openUrl(tag, url);
                                    break;
                                }
                                EventLogger.logInvalid(eventType, taskType, "open url");
                                break;
                            }
                            case 2: {
                                String url = value != null ? value.toString() : null;
                                if ((url == null || url.length() == 0) && taskArgs.length != 0) {
                                    Object first = taskArgs[0];
                                    url = first != null ? first.toString() : null;
                                }
                                if (url != null && !StringsKt.u(url)) {
                                    eventLogger.logEvent(eventType, taskType, "%s", url);
                                    handler.notifyOpenUrl(tag, url);
                                    break;
                                }
                                EventLogger.logInvalid(eventType, taskType, "notify open url");
                                break;
                            }
                            case 3:
                                eventLogger.logEvent(eventType, taskType, null);
                                handler.close();
                                break;
                            case 4:
                                eventLogger.logEvent(eventType, taskType, null);
                                handler.complete();
                                break;
                            case 5: {
                                eventLogger.logEvent(eventType, taskType, "target - %s", target);
                                Object first = ArraysKt.A(taskArgs);
                                handler.show(target, first != null ? UtilsKt.toNumberOrNull(first) : null);
                                break;
                            }
                            case 6: {
                                eventLogger.logEvent(eventType, taskType, "target - %s", target);
                                Object first = ArraysKt.A(taskArgs);
                                handler.hide(target, first != null ? UtilsKt.toNumberOrNull(first) : null);
                                break;
                            }
                            case 7:
                                eventLogger.logEvent(eventType, taskType, "target - %s", target);
                                handler.toggle(target);
                                break;
                            case 8: {
                                eventLogger.logEvent(eventType, taskType, "target - %s", target);
                                Object first = ArraysKt.A(taskArgs);
                                handler.play(target, first != null ? UtilsKt.toNumberOrNull(first) : null);
                                break;
                            }
                            case 9: {
                                eventLogger.logEvent(eventType, taskType, "target - %s", target);
                                Object first = ArraysKt.A(taskArgs);
                                handler.pause(target, first != null ? UtilsKt.toNumberOrNull(first) : null);
                                break;
                            }
                            case 10: {
                                // Same rule as in executeTasks: at least two arguments, a maximum
                                // of at least 1 and a current position of at least 0.
                                if (taskArgs.length < 2) {
                                    EventLogger.logInvalid(eventType, taskType, "progress parameters");
                                    break;
                                }
                                Long maxValue = UtilsKt.toLongOrNull(taskArgs[0]);
                                long maxProgressMs = maxValue != null ? maxValue : Long.MIN_VALUE;
                                Long currentValue = UtilsKt.toLongOrNull(taskArgs[1]);
                                long currentProgressMs = currentValue != null ? currentValue : Long.MIN_VALUE;
                                if (maxProgressMs >= 1L && currentProgressMs >= 0L) {
                                    eventLogger.provider.updateProgress(target, maxProgressMs, currentProgressMs,
                                            currentProgressMs * 100.0F / maxProgressMs);
                                    break;
                                }
                                EventLogger.logInvalid(eventType, taskType, "maxProgressMs, currentProgressMs");
                                break;
                            }
                            case 11: {
                                long timeMs = Long.MIN_VALUE;
                                if (value != null) {
                                    Long parsed = UtilsKt.toLongOrNull(value);
                                    if (parsed != null) {
                                        timeMs = parsed;
                                    }
                                }
                                // A null or non-numeric value leaves timeMs at Long.MIN_VALUE, so
                                // the task is rejected here.
                                if (timeMs < 0L) {
                                    EventLogger.logInvalid(eventType, taskType, "schedule time");
                                    break;
                                }
                                eventLogger.logEvent(eventType, taskType, "target - %s, timeMs - %s", target, timeMs);
                                handler.schedule(target, timeMs);
                                break;
                            }
                            case 12:
                                if (value != null) {
                                    String text = value.toString();
                                    if (text == null) {
                                        break;
                                    }
                                    eventLogger.logEvent(eventType, taskType, "target - %s, value - %s", target, text);
                                    handler.setValue(target, text);
                                }
                                break;
                            case 13: {
                                BaseTypeConversion conversion = UtilsKt.booleanConversion;
                                Boolean lockVisibility = (Boolean) conversion.convert(value, null);
                                if (lockVisibility == null && taskArgs.length != 0) {
                                    lockVisibility = (Boolean) conversion.convert(taskArgs[0], null);
                                }
                                if (lockVisibility == null) {
                                    EventLogger.logInvalid(eventType, taskType, "visibility value");
                                    break;
                                }
                                eventLogger.logEvent(eventType, taskType, "target - %s, lockVisibility - %s", target,
                                        lockVisibility);
                                handler.lockVisibility(target, lockVisibility.booleanValue());
                                break;
                            }
                            case 14:
                                eventLogger.logEvent(eventType, taskType, "target - %s", target);
                                handler.replay(target);
                                break;
                            case 15:
                                eventLogger.logEvent(eventType, taskType, "target - %s", target);
                                handler.setClickArea(target,
                                        new ClickAreaFactory(value != null ? value.toString() : null, null, null));
                                break;
                            case 16: {
                                String sheetValue = value != null ? value.toString() : null;
                                if (sheetValue != null && !StringsKt.u(sheetValue)) {
                                    PrivacySheetParams sheetParams = PrivacySheetParamsParser.parse(sheetValue);
                                    if (sheetParams == null) {
                                        EventLogger.logInvalid(eventType, taskType, "value");
                                        break;
                                    }
                                    eventLogger.logEvent(eventType, taskType, "%s", sheetValue);
                                    handler.showPrivacySheet(sheetParams);
                                    break;
                                }
                                EventLogger.logInvalid(eventType, taskType, "value");
                                break;
                            }
                            case 17: {
                                String groupsValue = value != null ? value.toString() : null;
                                if (groupsValue != null && !StringsKt.u(groupsValue)) {
                                    eventLogger.logEvent(eventType, taskType, "%s", groupsValue);
                                    handler.setStateGroups(groupsValue);
                                    break;
                                }
                                EventLogger.logInvalid(eventType, taskType, "state groups value");
                                break;
                            }
                            case 18:
                                eventLogger.logEvent(eventType, taskType, null);
                                handler.mute();
                                break;
                            case 19:
                                eventLogger.logEvent(eventType, taskType, null);
                                handler.unmute();
                                break;
                            case 20:
                                if (!InternalLogger.isEnabled) {
                                    break;
                                }
                                InternalLogger.log("Event",
                                        "RequestPermission task must not be executed with other tasks! Check integration!",
                                        true);
                                break;
                            case 21: {
                                // A first argument that is not a SystemComponent still reaches the
                                // handler, as null.
                                Object first = ArraysKt.A(taskArgs);
                                SystemComponent component = first instanceof SystemComponent ? (SystemComponent) first : null;
                                eventLogger.logEvent(eventType, taskType, "component name - %s", component);
                                handler.openSystemComponent(component);
                                break;
                            }
                            default:
                                break;
                        }
                    } catch (Throwable e) {
                        // A failing task is logged, and the tasks after it in this list still run.
                        InternalLogger.logError(e);
                    }
                }
            }
            // Returned on both paths; the result carries no data.
            return Unit.INSTANCE;
        }
    }
}
