/*
 * Turns short descriptor strings into reflective Class, Field and Method objects when first asked
 * for, and stores each result back in resolvedMembers so later calls skip the lookup. Callers name
 * a slot with two long ids that are mixed with key. Field and method descriptors refer to their
 * owner and their types by base-36 class ids, and each of these goes back through resolveClass
 * with a zero second id, so resolving one member can also fill several class slots. The pack
 * helpers box values into Object arrays in parameter order. decode turns entries of encodedStrings
 * into interned strings and caches them in decodedStrings.
 */
package app.reflect;

import com.intellij.ide.security.keys.KeyDerivation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves classes, fields and methods from the strings in descriptors and caches each
 * result in resolvedMembers at the same slot, so every slot is resolved at most once.
 */
public class MemberResolver {

	/**
	 * Each entry is either a String, meaning the slot is still unresolved, or the Class, Field or
	 * Method already found for it. The matching descriptor sits at the same index in descriptors.
	 */
	private static final Object[] resolvedMembers = {};
	/**
	 * For a class slot this is the name passed to Class.forName. For a field slot it is ownerId,
	 * char 8, field name, char 8, typeId. For a method slot it is ownerId, char 8, name, char 8,
	 * then each parameter type id and finally the return type id, each followed by char 8.
	 */
	private static final String[] descriptors = {};

	/**
	 * Set once in the static initializer before any static method runs; every slot index depends
	 * on it, so caller ids only reach the intended slot with this exact key.
	 */
	private static final long key;
	static {
		key=KeyDerivation.create(-2237807022213945657L, -7980195751956047978L, null).derive(160322411569085L);
	}

	private static final String[] encodedStrings = {};
	private static final String[] decodedStrings = {};

	// The slot is the two hashes mixed with key.
	private static int slotIndex(long hash1, long hash2) {
		// The cast keeps only the low 32 bits of the XOR; with key 3, ids 5 and 0 would give slot
		// 6.
		return (int) (hash1 ^ hash2 ^ key);
	}

	/**
	 * Returns the cached Class when the slot no longer holds a String; otherwise loads it by name
	 * and caches it.
	 */
	private static Class resolveClass(long hash1, long hash2) {
		Class c;
		int index=slotIndex(hash1, hash2);
		Object o=resolvedMembers[index];
		try {
			if (o instanceof String) {
				// Class.forName also initializes the class; a missing class surfaces below as a
				// RuntimeException carrying only the exception's text, not the exception as cause.
				c=Class.forName(descriptors[index]);
				resolvedMembers[index]=c;
				return c;
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
		// Any non-String entry is cast, so a slot that holds a Field or Method here throws
		// ClassCastException.
		c=(Class)o;
		return c;
	}

	/**
	 * Matches on name and exact type identity, so a field with the same name but a different type
	 * is skipped; returns null rather than throwing so callers can keep searching.
	 */
	private static Field findDeclaredField(Class c, String fieldName, Class type) {
		Field[] fields=c.getDeclaredFields();
		for (int i=0, fieldsLength=fields.length; i<fieldsLength; i++) {
			Field f=fields[i];
			if (f.getName().equals(fieldName)) {
				if (f.getType()==type) {
					return f;
				}
			}
		}
		return null;
	}

	/**
	 * Searches declared fields, then superinterfaces depth-first in declaration order;
	 * superclasses are never visited here.
	 */
	private static Field findField(Class c, String field, Class type) {
		Field field1=findDeclaredField(c, field, type);
		if (field1!=null) {
			return field1;
		}
		Class[] interfaces=c.getInterfaces();
		if (interfaces!=null) {
			for (int interfaceIndex=0; interfaceIndex<interfaces.length; interfaceIndex++) {
				field1=findField(interfaces[interfaceIndex], field, type);
				if (field1!=null) {
					return field1;
				}
			}
		}
		return null;
	}

	/**
	 * Looks in each class of the owner's superclass chain at its declared fields and then its
	 * interfaces before moving up, and caches the first match.
	 */
	public static Field resolveField(long hash1, long hash2) {
		int index=slotIndex(hash1, hash2);
		Object value=resolvedMembers[index];
		if (value instanceof String) {
			String descriptor=descriptors[index];
			// Example: descriptor "k1", char 8, "count", char 8, "z9" gives owner id 20*36+1 =
			// 721, field name count and type id 35*36+9 = 1269.
			int separator=descriptor.indexOf(8);
			Class owner=resolveClass(Long.parseLong(descriptor.substring(0, separator), 36), 0L);
			String rest=descriptor.substring(separator + 1);
			int nextSeparator=rest.indexOf(8);
			String field=rest.substring(0, nextSeparator);
			String typeId=rest.substring(nextSeparator + 1);
			Class type=resolveClass(Long.parseLong(typeId, 36), 0L);
			Field field1;
			Class c=owner;
			while (true) {
				if ((field1=findDeclaredField(c, field, type))!=null) {
					resolvedMembers[index]=field1;
					return field1;
				}
				Class[] interfaces=c.getInterfaces();
				if (interfaces!=null) {
					for (int interfaceIndex=0; interfaceIndex<interfaces.length; interfaceIndex++) {
						field1=findField(interfaces[interfaceIndex], field, type);
						if (field1!=null) {
							resolvedMembers[index]=field1;
							return field1;
						}
					}
				}
				// The loop ends only on a match or on reaching a class whose name is
				// java.lang.Object; the name is compared, not the Class instance.
				if (c.getName().equals("java.lang.Object")) {
					break;
				}
				c=c.getSuperclass();
				// An interface owner has no superclass, so the search carries on from the class
				// resolved by this fixed id.
				if (c==null) {
					c=resolveClass(101425691313102L, 0L);
				}
			}
			// Failure is reported as a plain RuntimeException whose message lists owner, type and
			// field name.
			StringBuffer sb=new StringBuffer();
			sb.append("NoSuchFieldException in ").append(owner.getName()).append(' ').append(type.getName()).append(' ').append(field);
			throw new RuntimeException(sb.toString());
		}
		// Fast path for a slot resolved on an earlier call.
		return (Field)value;
	}

	/**
	 * Requires the same name, the identical return type and exactly types parameters whose classes
	 * are identical in order; parameters must hold at least types entries.
	 */
	private static Method findDeclaredMethod(Class c, String method, Class returnType, int types, Class[] parameters) {
		Method[] methods=c.getDeclaredMethods();
		for (int i=0, methodsLength=methods.length; i<methodsLength; i++) {
			Method m=methods[i];
			if (m.getName().equals(method)) {
				if (m.getReturnType()==returnType) {
					Class[] declaredTypes=m.getParameterTypes();
					if (declaredTypes.length==types) {
						boolean matches=true;
						// Stops at the first parameter that differs so overloads with other
						// signatures are rejected quickly.
						for (int pIndex=0; pIndex<types; pIndex++) {
							if (declaredTypes[pIndex]!=parameters[pIndex]) {
								matches=false;
								break;
							}
						}
						if (matches) {
							return m;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same order as findField: the class itself, then its superinterfaces recursively, never
	 * superclasses.
	 */
	private static Method findMethod(Class c, String method, Class returnType, int types, Class[] parameters) {
		Method method1=findDeclaredMethod(c, method, returnType, types, parameters);
		if (method1!=null) {
			return method1;
		}
		Class[] interfaces=c.getInterfaces();
		if (interfaces!=null) {
			for (int interfaceIndex=0; interfaceIndex<interfaces.length; interfaceIndex++) {
				method1=findMethod(interfaces[interfaceIndex], method, returnType, types, parameters);
				if (method1!=null) {
					return method1;
				}
			}
		}
		return null;
	}

	/**
	 * Runs two passes over the owner's superclass chain, first declared methods only, then
	 * interfaces, so a method declared in any superclass wins over one reached through an
	 * interface.
	 */
	public static Method resolveMethod(long hash1, long hash2) {
		int index=slotIndex(hash1, hash2);
		Object value=resolvedMembers[index];
		if (value instanceof String) {
			String descriptor=descriptors[index];
			int separator=descriptor.indexOf(8);
			Class owner=resolveClass(Long.parseLong(descriptor.substring(0, separator), 36), 0L);
			// Second separator, which ends the method name.
			int nameEnd=descriptor.indexOf(8, separator + 1);
			String methodName=descriptor.substring(separator + 1, nameEnd);
			// every type after the name ends with a separator; the last one is the return type
			int typeCount=-1;
			int substringIndex=nameEnd;
			// Example: owner, name, I, S, R each ended by char 8 leaves three separators after the
			// name, so typeCount ends at 3 and paramCount at 2.
			do {
				typeCount++;
				substringIndex++;
			} while ((substringIndex=descriptor.indexOf(8, substringIndex))>-1);
			// A descriptor with only a return type after the name gives zero parameters and an
			// empty paramTypes array.
			int paramCount=typeCount-1;
			Class[] paramTypes=new Class[paramCount];
			Class returnType=null;
			int typeStart=nameEnd + 1;
			// Every id is resolved and passes through returnType; only the last one stays there,
			// the earlier ones are also copied into paramTypes.
			for (int paramIndex=0; paramIndex<typeCount; paramIndex++) {
				int nextSeparator=descriptor.indexOf(8, typeStart);
				String typeId=descriptor.substring(typeStart, nextSeparator);
				returnType=resolveClass(Long.parseLong(typeId, 36), 0L);
				if (paramIndex<paramCount) {
					paramTypes[paramIndex]=returnType;
				}
				typeStart=nextSeparator + 1;
			}
			Method method1;
			Class c=owner;
			// First pass: declared methods of the owner and each superclass in turn.
			while (true) {
				if ((method1=findDeclaredMethod(c, methodName, returnType, paramCount, paramTypes))!=null) {
					resolvedMembers[index]=method1;
					return method1;
				}
				if (c.getName().equals("java.lang.Object")) {
					break;
				}
				c=c.getSuperclass();
				// A null superclass (an interface owner) continues from the class resolved by this
				// fixed id, as resolveField does.
				if (c==null) {
					c=resolveClass(101425691313102L, 0L);
				}
			}
			// Second pass restarts at the owner and tries each class's interfaces, recursively,
			// before moving to its superclass.
			c=owner;
			while (true) {
				Class[] interfaces;
				if ((interfaces=c.getInterfaces())!=null) {
					for (int interfaceIndex=0; interfaceIndex<interfaces.length; interfaceIndex++) {
						method1=findMethod(interfaces[interfaceIndex], methodName, returnType, paramCount, paramTypes);
						if (method1!=null) {
							resolvedMembers[index]=method1;
							return method1;
						}
					}
				}
				if (c.getName().equals("java.lang.Object")) {
					break;
				}
				c=c.getSuperclass();
				if (c==null) {
					c=resolveClass(101425691313102L, 0L);
				}
			}
			StringBuffer sb=new StringBuffer();
			// Message shape, e.g. "NoSuchMethodException in Owner R m(A, B)", with parameter names
			// joined by a comma and space.
			sb.append("NoSuchMethodException in ").append(owner.getName()).append(' ').append(returnType.getName()).append(' ').append(methodName).append('(');
			for (int paramIndex=0; paramIndex<paramCount; paramIndex++) {
				sb.append(paramTypes[paramIndex].getName());
				if (paramIndex+1<paramCount) {
					sb.append(", ");
				}
			}
			sb.append(')');
			throw new RuntimeException(sb.toString());
		}
		// Fast path for a slot resolved on an earlier call.
		return (Method)value;
	}

	/**
	 * Each pack helper returns a new array in the same order as its parameters, in the form
	 * Method.invoke accepts as its argument list; this one wraps a single object.
	 */
	public static Object[] packObject(Object object1) {
		return new Object[] { object1 };
	}

	/**
	 * A fresh empty array on every call, for methods taking no arguments.
	 */
	public static Object[] packNone() {
		return new Object[] {};
	}

	/**
	 * new Integer always creates a distinct wrapper object rather than reusing a cached one.
	 */
	public static Object[] packInt(int int1) {
		return new Object[] { new Integer(int1) };
	}

	public static Object[] packBoolean(boolean boolean1) {
		return new Object[] { new Boolean(boolean1) };
	}

	public static Object[] packThreeObjects(Object object1, Object object2, Object object3) {
		return new Object[] { object1, object2, object3 };
	}

	public static Object[] packObjectInt(Object object1, int int2) {
		return new Object[] { object1, new Integer(int2) };
	}

	public static Object[] packTwoObjects(Object object1, Object object2) {
		return new Object[] { object1, object2 };
	}

	public static Object[] packTwoInts(int int1, int int2) {
		return new Object[] { new Integer(int1), new Integer(int2) };
	}

	public static Object[] packLong(long l) {
		return new Object[] { new Long(l) };
	}

	/**
	 * Order is kept exactly: object, boxed long, boxed long, object.
	 */
	public static Object[] packObjectTwoLongsObject(Object object1, long l2, long l3, Object object4) {
		return new Object[] { object1, new Long(l2), new Long(l3), object4 };
	}

	/**
	 * Three boxed booleans followed by a boxed int, in parameter order.
	 */
	public static Object[] packThreeBooleansInt(boolean boolean1, boolean boolean2, boolean boolean3, int int4) {
		return new Object[] { new Boolean(boolean1), new Boolean(boolean2), new Boolean(boolean3), new Integer(int4) };
	}

	public static Object[] packObjectLongObject(Object object1, long l2, Object object3) {
		return new Object[] { object1, new Long(l2), object3 };
	}

	public static Object[] packFourObjects(Object object1, Object object2, Object object3, Object object4) {
		return new Object[] { object1, object2, object3, object4 };
	}

	public static Object[] packIntObject(int int1, Object object2) {
		return new Object[] { new Integer(int1), object2 };
	}

	public static Object[] packTwoBooleans(boolean boolean1, boolean boolean2) {
		return new Object[] { new Boolean(boolean1), new Boolean(boolean2) };
	}

	public static Object[] packLongObject(long l1, Object object2) {
		return new Object[] { new Long(l1), object2 };
	}

	public static Object[] packLongInt(long l1, int int2) {
		return new Object[] { new Long(l1), new Integer(int2) };
	}

	public static Object[] packObjectIntObject(Object object1, int int2, Object object3) {
		return new Object[] { object1, new Integer(int2), object3 };
	}

	/**
	 * Six objects in parameter order, none boxed.
	 */
	public static Object[] packSixObjects(Object object1, Object object2, Object object3, Object object4, Object object5,
			Object object6) {
		return new Object[] { object1, object2, object3, object4, object5, object6 };
	}

	public static Object[] packObjectBoolean(Object object1, boolean boolean2) {
		return new Object[] { object1, new Boolean(boolean2) };
	}

	/**
	 * Object first, then the boxed long and the boxed int.
	 */
	public static Object[] packObjectLongInt(Object object1, long l2, int int3) {
		return new Object[] { object1, new Long(l2), new Integer(int3) };
	}

	// Decodes the encoded string at the slot picked by indexKey and seed, caching the result
	private static String decode(int indexKey, int charKey, int seed) {
		// The mask keeps the index in 0..65535 even when the XOR is negative; an XOR of -1 gives
		// 65535.
		int index=(indexKey ^ seed ^ 0x6a39)&0xffff;
		// A null entry means the string has not been decoded yet; after the first call the cached
		// value is returned directly.
		if (decodedStrings[index]==null) {
			char[] stringDecode=encodedStrings[index].toCharArray();
			int xorInt;
			// The low byte of the first encoded char picks an offset from a fixed 256-entry table,
			// with 255 falling to the default; that first char is also decoded below as part of
			// the output.
			switch(stringDecode[0]&0xff) {
				case 0: xorInt=99; break;
				case 1: xorInt=22; break;
				case 2: xorInt=209; break;
				case 3: xorInt=72; break;
				case 4: xorInt=214; break;
				case 5: xorInt=104; break;
				case 6: xorInt=243; break;
				case 7: xorInt=186; break;
				case 8: xorInt=128; break;
				case 9: xorInt=107; break;
				case 10: xorInt=4; break;
				case 11: xorInt=56; break;
				case 12: xorInt=193; break;
				case 13: xorInt=105; break;
				case 14: xorInt=137; break;
				case 15: xorInt=81; break;
				case 16: xorInt=93; break;
				case 17: xorInt=161; break;
				case 18: xorInt=196; break;
				case 19: xorInt=8; break;
				case 20: xorInt=191; break;
				case 21: xorInt=153; break;
				case 22: xorInt=49; break;
				case 23: xorInt=55; break;
				case 24: xorInt=23; break;
				case 25: xorInt=117; break;
				case 26: xorInt=215; break;
				case 27: xorInt=18; break;
				case 28: xorInt=75; break;
				case 29: xorInt=29; break;
				case 30: xorInt=44; break;
				case 31: xorInt=201; break;
				case 32: xorInt=229; break;
				case 33: xorInt=231; break;
				case 34: xorInt=129; break;
				case 35: xorInt=63; break;
				case 36: xorInt=183; break;
				case 37: xorInt=171; break;
				case 38: xorInt=199; break;
				case 39: xorInt=86; break;
				case 40: xorInt=198; break;
				case 41: xorInt=103; break;
				case 42: xorInt=146; break;
				case 43: xorInt=138; break;
				case 44: xorInt=244; break;
				case 45: xorInt=91; break;
				case 46: xorInt=253; break;
				case 47: xorInt=70; break;
				case 48: xorInt=74; break;
				case 49: xorInt=150; break;
				case 50: xorInt=195; break;
				case 51: xorInt=223; break;
				case 52: xorInt=166; break;
				case 53: xorInt=33; break;
				case 54: xorInt=165; break;
				case 55: xorInt=111; break;
				case 56: xorInt=218; break;
				case 57: xorInt=239; break;
				case 58: xorInt=181; break;
				case 59: xorInt=48; break;
				case 60: xorInt=205; break;
				case 61: xorInt=151; break;
				case 62: xorInt=120; break;
				case 63: xorInt=35; break;
				case 64: xorInt=101; break;
				case 65: xorInt=78; break;
				case 66: xorInt=241; break;
				case 67: xorInt=250; break;
				case 68: xorInt=69; break;
				case 69: xorInt=213; break;
				case 70: xorInt=210; break;
				case 71: xorInt=227; break;
				case 72: xorInt=54; break;
				case 73: xorInt=179; break;
				case 74: xorInt=131; break;
				case 75: xorInt=157; break;
				case 76: xorInt=245; break;
				case 77: xorInt=175; break;
				case 78: xorInt=61; break;
				case 79: xorInt=50; break;
				case 80: xorInt=248; break;
				case 81: xorInt=173; break;
				case 82: xorInt=134; break;
				case 83: xorInt=238; break;
				case 84: xorInt=79; break;
				case 85: xorInt=73; break;
				case 86: xorInt=158; break;
				case 87: xorInt=41; break;
				case 88: xorInt=167; break;
				case 89: xorInt=64; break;
				case 90: xorInt=15; break;
				case 91: xorInt=230; break;
				case 92: xorInt=7; break;
				case 93: xorInt=51; break;
				case 94: xorInt=45; break;
				case 95: xorInt=145; break;
				case 96: xorInt=140; break;
				case 97: xorInt=222; break;
				case 98: xorInt=169; break;
				case 99: xorInt=25; break;
				case 100: xorInt=118; break;
				case 101: xorInt=255; break;
				case 102: xorInt=123; break;
				case 103: xorInt=16; break;
				case 104: xorInt=10; break;
				case 105: xorInt=89; break;
				case 106: xorInt=112; break;
				case 107: xorInt=59; break;
				case 108: xorInt=163; break;
				case 109: xorInt=172; break;
				case 110: xorInt=251; break;
				case 111: xorInt=113; break;
				case 112: xorInt=237; break;
				case 113: xorInt=225; break;
				case 114: xorInt=139; break;
				case 115: xorInt=109; break;
				case 116: xorInt=5; break;
				case 117: xorInt=182; break;
				case 118: xorInt=254; break;
				case 119: xorInt=168; break;
				case 120: xorInt=188; break;
				case 121: xorInt=152; break;
				case 122: xorInt=53; break;
				case 123: xorInt=95; break;
				case 124: xorInt=36; break;
				case 125: xorInt=46; break;
				case 126: xorInt=185; break;
				case 127: xorInt=133; break;
				case 128: xorInt=202; break;
				case 129: xorInt=149; break;
				case 130: xorInt=39; break;
				case 131: xorInt=88; break;
				case 132: xorInt=130; break;
				case 133: xorInt=221; break;
				case 134: xorInt=102; break;
				case 135: xorInt=220; break;
				case 136: xorInt=65; break;
				case 137: xorInt=67; break;
				case 138: xorInt=38; break;
				case 139: xorInt=246; break;
				case 140: xorInt=14; break;
				case 141: xorInt=197; break;
				case 142: xorInt=115; break;
				case 143: xorInt=242; break;
				case 144: xorInt=136; break;
				case 145: xorInt=178; break;
				case 146: xorInt=119; break;
				case 147: xorInt=160; break;
				case 148: xorInt=28; break;
				case 149: xorInt=122; break;
				case 150: xorInt=236; break;
				case 151: xorInt=12; break;
				case 152: xorInt=125; break;
				case 153: xorInt=31; break;
				case 154: xorInt=156; break;
				case 155: xorInt=20; break;
				case 156: xorInt=37; break;
				case 157: xorInt=21; break;
				case 158: xorInt=40; break;
				case 159: xorInt=203; break;
				case 160: xorInt=135; break;
				case 161: xorInt=6; break;
				case 162: xorInt=200; break;
				case 163: xorInt=155; break;
				case 164: xorInt=90; break;
				case 165: xorInt=143; break;
				case 166: xorInt=132; break;
				case 167: xorInt=9; break;
				case 168: xorInt=247; break;
				case 169: xorInt=94; break;
				case 170: xorInt=147; break;
				case 171: xorInt=76; break;
				case 172: xorInt=96; break;
				case 173: xorInt=206; break;
				case 174: xorInt=228; break;
				case 175: xorInt=208; break;
				case 176: xorInt=141; break;
				case 177: xorInt=187; break;
				case 178: xorInt=80; break;
				case 179: xorInt=26; break;
				case 180: xorInt=82; break;
				case 181: xorInt=240; break;
				case 182: xorInt=127; break;
				case 183: xorInt=189; break;
				case 184: xorInt=47; break;
				case 185: xorInt=154; break;
				case 186: xorInt=52; break;
				case 187: xorInt=62; break;
				case 188: xorInt=212; break;
				case 189: xorInt=114; break;
				case 190: xorInt=24; break;
				case 191: xorInt=106; break;
				case 192: xorInt=121; break;
				case 193: xorInt=190; break;
				case 194: xorInt=124; break;
				case 195: xorInt=58; break;
				case 196: xorInt=144; break;
				case 197: xorInt=13; break;
				case 198: xorInt=177; break;
				case 199: xorInt=108; break;
				case 200: xorInt=30; break;
				case 201: xorInt=235; break;
				case 202: xorInt=3; break;
				case 203: xorInt=83; break;
				case 204: xorInt=219; break;
				case 205: xorInt=84; break;
				case 206: xorInt=174; break;
				case 207: xorInt=2; break;
				case 208: xorInt=249; break;
				case 209: xorInt=207; break;
				case 210: xorInt=68; break;
				case 211: xorInt=164; break;
				case 212: xorInt=126; break;
				case 213: xorInt=27; break;
				case 214: xorInt=252; break;
				case 215: xorInt=92; break;
				case 216: xorInt=97; break;
				case 217: xorInt=159; break;
				case 218: xorInt=234; break;
				case 219: xorInt=60; break;
				case 220: xorInt=116; break;
				case 221: xorInt=43; break;
				case 222: xorInt=34; break;
				case 223: xorInt=0; break;
				case 224: xorInt=204; break;
				case 225: xorInt=176; break;
				case 226: xorInt=194; break;
				case 227: xorInt=85; break;
				case 228: xorInt=148; break;
				case 229: xorInt=217; break;
				case 230: xorInt=110; break;
				case 231: xorInt=216; break;
				case 232: xorInt=180; break;
				case 233: xorInt=224; break;
				case 234: xorInt=98; break;
				case 235: xorInt=32; break;
				case 236: xorInt=66; break;
				case 237: xorInt=232; break;
				case 238: xorInt=42; break;
				case 239: xorInt=87; break;
				case 240: xorInt=233; break;
				case 241: xorInt=1; break;
				case 242: xorInt=57; break;
				case 243: xorInt=71; break;
				case 244: xorInt=211; break;
				case 245: xorInt=19; break;
				case 246: xorInt=100; break;
				case 247: xorInt=77; break;
				case 248: xorInt=170; break;
				case 249: xorInt=162; break;
				case 250: xorInt=142; break;
				case 251: xorInt=184; break;
				case 252: xorInt=11; break;
				case 253: xorInt=226; break;
				case 254: xorInt=17; break;
				default: xorInt=192; break;
			}
			// Example: if charKey ^ seed is 0x1234, value1 starts from 0x34 (52) and value2 from
			// 0x12 (18).
			int mixedKey=charKey ^ seed;
			int value1=mixedKey & 0xff;
			// Subtracts the table value modulo 256; value1 10 with xorInt 20 gives 246.
			value1=value1-xorInt<0 ? value1-xorInt+256 : value1-xorInt;
			// The high byte of the low 16 bits, so bits above 16 in charKey or seed have no
			// effect.
			int value2=(mixedKey&0xffff)>>>8;
			value2=value2-xorInt<0 ? value2-xorInt+256 : value2-xorInt;
			// Chars at even positions use the value1 stream and those at odd positions use value2;
			// the two streams never mix.
			for (int i=0; i<stringDecode.length; i++) {
				if (i%2==0) {
					stringDecode[i]=(char)(stringDecode[i] ^ value1);
					// Rotates the 8-bit key right by 3 and XORs in the char just decoded, so each
					// key depends on the decoded text and chars must be processed in order; key 1
					// and decoded char 65 give 32 ^ 65 = 97.
					value1=((value1>>>3 | value1 << 5) ^  stringDecode[i]) & 0xff;
				}
				else {
					stringDecode[i]=(char)(stringDecode[i] ^ value2);
					value2=((value2>>>3 | value2 << 5) ^  stringDecode[i]) & 0xff;
				}
			}
			// Interning makes equal decoded strings share one instance, so == comparisons between
			// them hold.
			decodedStrings[index]=new String(stringDecode).intern();
		}
		return decodedStrings[index];
	}

}
