/*
 * Reflects over R's nested classes, checking that each field's int id has top byte 0x7f, a second
 * byte that belongs to one class alone, and no repeats.
 */
package com.ralnerex.science31895;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsCarryPackageAndOneTypeBytePerClassAndNeverRepeat() throws Exception {
        Map<Integer, String> classOfType = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        Class<?>[] types = R.class.getDeclaredClasses();
        assertTrue(types.length > 0);
        for (Class<?> type : types) {
            String typeName = type.getSimpleName();
            for (Field field : type.getDeclaredFields()) {
                String name = typeName + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                // The second byte is the type byte, so 0x7f030001 gives 0x03; putIfAbsent returns
                // whichever class claimed that byte first.
                String owner = classOfType.putIfAbsent((id >> 16) & 0xff, typeName);
                assertTrue(name + " has the type byte of " + owner, owner == null || owner.equals(typeName));
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // A nested class with no fields claims no type byte, so this count check fails in that
        // case.
        assertEquals(types.length, classOfType.size());
    }
}
