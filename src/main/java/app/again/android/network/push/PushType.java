/*
 * Maps the integer codes of push notifications to enum constants and back. The codes are not
 * contiguous, so a static HashMap is filled once when the class loads, and valueOf(int) and
 * exists(int) become constant-time lookups.
 */
package app.again.android.network.push;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public enum PushType
{
  MATCH(1),
  CONNECTION(2),
  MESSAGE(3),
  TYPING(4),
  VIEW(5),
  LUCKY_DAY(6),
  GENERAL_BO_MESSAGE(7),
  LIKE_MESSAGE(8),
  READ_LIKE_MESSAGE(9),
  LIKE_MESSAGE_WITHOUT_MESSAGE(10),
  CROWN_GIFT(13),
  MESSAGE_PICTURE(16),
  MESSAGE_INTRO_FOR_CHAT(24),
  MKT_SIMPLE_MESSAGE(27),
  CHAT_REQUEST(28),
  FB_DL_SUCCESS(31),
  MODERATION_FINISHED(32),
  PROFILE_PASSED(33),
  UPDATE_MESSAGE(1003),
  CONNECTION_BLOCKED_ME(1030);

  @SuppressLint("UseSparseArrays")
  private static Map<Integer, PushType> map = new HashMap<>();
  private final int value;

  // Index every type by its numeric value for lookups
  static
  {
    PushType[] types = values();
    for (PushType type : types)
    {
      map.put(type.value, type);
    }
  }

  private PushType(int value)
  {
    this.value = value;
  }

  public final int getValue()
  {
    return value;
  }

  public static PushType valueOf(int value)
  {
    // Returns null for any code not listed, such as 11 or 1004. Callers should check exists first
    // or handle null.
    return map.get(value);
  }

  public static boolean exists(int value)
  {
    return map.containsKey(value);
  }
}
