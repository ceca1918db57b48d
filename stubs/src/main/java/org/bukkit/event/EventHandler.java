// Bukkit API stand-in written for this plug-in.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
  EventPriority priority() default EventPriority.NORMAL;
}
