/*
 * Checks that RxBus hands each posted object to every stream subscribed for its class or a
 * superclass of it. It also checks that a delayed post arrives later, on its own type's stream
 * only.
 */
package com.braravex.breathe.base;

import com.braravex.breathe.AppTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

public class RxBusTest extends AppTestBase {

    @Test
    public void typedStreamsGetTheirClassAndSubclasses() throws Exception {
        RxBus bus = RxBus.getDefault();
        List<Number> numbers = new CopyOnWriteArrayList<>();
        List<String> texts = new CopyOnWriteArrayList<>();
        bus.toObserverable(Number.class).subscribe(numbers::add);
        bus.toObserverable(String.class).subscribe(texts::add);

        bus.post(1);
        bus.post("stopAllBreatheMusic");
        bus.post(2L);
        // Integer 1 and Long 2L both reach the Number stream, while the String reaches only its
        // own stream.
        assertEquals(Arrays.<Number>asList(1, 2L), numbers);
        assertEquals(Collections.singletonList("stopAllBreatheMusic"), texts);

        // A delayed post arrives after its delay, on the stream of its type only.
        bus.post(3.5, 300);
        assertEquals(2, numbers.size());
        // Polls every 20 ms for up to about 2000 ms until the third value arrives, so the check
        // does not hang on exact timing.
        for (int i = 0; i < 100 && numbers.size() < 3; i++) {
            Thread.sleep(20);
        }
        assertEquals(Arrays.<Number>asList(1, 2L, 3.5), numbers);
        assertEquals(1, texts.size());
    }
}
