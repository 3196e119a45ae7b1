/*
 * Checks R's generated id constants: two known ids match fixed values, and every nested type class
 * keeps package byte 0x7f, one type byte unique to it, and no repeated id.
 */
package com.alnorix.mrkwebhisab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsAreReadByTypeAndName() {
    assertEquals(0x7f12001d, R.string.app_name);
    assertEquals(0x7f13000d, R.style.AppTheme);
  }

  @Test
  public void eachTypeHasItsOwnRangeAndNoIdRepeats() throws IllegalAccessException {
    Map<Integer, String> typeOwner = new HashMap<>();
    Set<Integer> seen = new HashSet<>();
    Class<?>[] types = R.class.getDeclaredClasses();
    assertEquals(7, types.length);
    for (Class<?> type : types) {
      Field[] fields = type.getDeclaredFields();
      assertTrue(type.getSimpleName() + " has no ids", fields.length > 0);
      // Bits 16–23 hold the type byte (0x7f12001d gives 0x12), and the first field fixes the byte
      // for its class.
      int typeByte = (fields[0].getInt(null) >>> 16) & 0xff;
      String owner = typeOwner.put(typeByte, type.getSimpleName());
      // put returns any earlier owner, so non-null means two classes share a type byte.
      assertEquals("type byte shared with " + owner, null, owner);
      for (Field field : fields) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        assertEquals(name + " package byte", 0x7f, id >>> 24);
        assertEquals(name + " type byte", typeByte, (id >>> 16) & 0xff);
        // seen spans all classes, so add fails on any repeat.
        assertTrue(name + " repeats an id", seen.add(id));
      }
    }
  }
}
