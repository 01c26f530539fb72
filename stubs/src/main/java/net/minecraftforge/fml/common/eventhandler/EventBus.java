// Stand-in for the host class EventBus (Forge 1.12.2): calls the @SubscribeEvent methods whose parameter fits the event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> listenerOwners = new ArrayList<>();
    private final List<Method> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                listenerOwners.add(target);
                listeners.add(method);
            }
        }
    }

    /** Says whether a listener cancelled the event. A listener's exception is thrown on. */
    public boolean post(Event event) {
        // Unlike Forge, listeners run in registration order without priorities, even after one
        // cancels the event, and an object registered twice runs twice.
        for (int i = 0; i < listeners.size(); i++) {
            Method method = listeners.get(i);
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listenerOwners.get(i), event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
