/*
 * Copies a JSON object into a new instance of a given class by reflection. parseModel creates the
 * instance and hands it to fillFields, which fills superclass fields first and then, for each
 * declared field named as a key, stores primitives via fillField, String-compatible text, lists
 * via fillList, or a recursive parseModel result. Errors are printed, not thrown, leaving a partly
 * filled or null result.
 */
package com.netease.neliveplayer.proxy.dc.common.utils;

import com.netease.neliveplayer.proxy.dc.common.annotation.Keep;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class JsonObject2Model {
	public static Object parseModel(JSONObject obj, Class<?> model){
		Object modelObj = null;
		try {
			// Needs an accessible no-argument constructor, or newInstance throws and null is
			// returned. A null obj makes the first field lookup throw, returning an unfilled
			// instance.
			modelObj = model.newInstance();
			JsonObject2Model.fillFields(modelObj, obj, model);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modelObj;
	}

	private static void fillFields(Object model, JSONObject itemObj, Class<?> modelType) throws IllegalArgumentException, IllegalAccessException, JSONException, InstantiationException{
		if (modelType.getSuperclass() != null) {
			JsonObject2Model.fillFields(model, itemObj, modelType.getSuperclass());
		}
		for (Field field : modelType.getDeclaredFields()) {
			field.setAccessible(true);
			Class<?> type = field.getType();
			String fieldName = field.getName();
			// Absent keys leave the field at its constructor value; a key holding JSON null still
			// goes through the branches below.
			if (!itemObj.has(fieldName)) continue;
			if (type.isPrimitive() || JsonObject2Model.isBoxedType(type)) {
				//原生类型或包装类型，直接取出json中对应的值赋值
				JsonObject2Model.fillField(field, model, itemObj.opt(field.getName()));
				continue;
			}
			// True for String and for any supertype of it, such as Object or CharSequence; such
			// fields get the value's string form, or null for a JSON null.
			if (type.isAssignableFrom(String.class)) {
				field.set(model, itemObj.isNull(fieldName) ? null : String.valueOf(itemObj.opt(fieldName)));
				continue;
			}
			// True for ArrayList and supertypes such as List; Object fields never reach here
			// because the String check takes them.
			if (type.isAssignableFrom(ArrayList.class)) {
				JsonObject2Model.fillList(field, fieldName, model, itemObj);
				continue;
			}
			// The field type is passed to parseModel, which gives null if it cannot be constructed.
			field.set(model, JsonObject2Model.parseModel(itemObj.optJSONObject(fieldName),type));
		}
	}

	private static ArrayList<Object> fillList(Field field, String fieldName, Object model, JSONObject jsonObj) throws JSONException, IllegalArgumentException, IllegalAccessException{
        JSONArray favorite;
		ArrayList<Object> list = new ArrayList<Object>();
		Type type = field.getGenericType();
		// Raw or non-generic list fields are left unset, and an empty list is returned.
		if (!(type instanceof ParameterizedType)) {
			return list;
		}
        ParameterizedType parameterizedType = (ParameterizedType)type;
        // 排除类型不是 Class 的情况，比如 List<Map<String, String>> fruitList
        if (!(parameterizedType.getActualTypeArguments()[0] instanceof Class)) {
            return list;
        }
		Class<?> favoriteClass = (Class<?>)parameterizedType.getActualTypeArguments()[0];
		if (jsonObj.opt(fieldName) instanceof JSONArray) {
			favorite = jsonObj.optJSONArray(fieldName);
			Object item;
			for (int index = 0; index < favorite.length(); index++) {
				if (favorite.opt(index) instanceof JSONObject) {
					item = JsonObject2Model.parseModel(favorite.optJSONObject(index),favoriteClass);
					list.add(item);
					continue;
				}
				// Non-object elements are kept only when already an instance of the element class;
				// for example, a String in List<String> is kept, but a String in List<Integer> is
				// dropped.
				if (!favoriteClass.isAssignableFrom(favorite.opt(index).getClass())) continue;
				// 元素类型与泛型类型相符，直接取值
				item = favorite.opt(index);
				list.add(item);
			}
		}
		field.set(model, list);
		return list;
	}

	/**
	 * fill field if model field type is same to value's type,
	 * otherwise convert the value's string form to the field type
	 *
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 */
	private static void fillField(Field field, Object model, Object value) throws IllegalArgumentException, IllegalAccessException {
		// JSON null clears reference fields but leaves primitive fields untouched, since they
		// cannot hold null.
		if (value == JSONObject.NULL) {
			if (!field.getType().isPrimitive()) field.set(model, null);
			return;
		}
		// A primitive int field fails this check, because int.class is not assignable from
		// Integer.class, so it goes through convertValue, whose boxed result field.set unboxes.
		if (field.getType().isAssignableFrom(value.getClass())) {
			field.set(model, value);
		}
		else {
			field.set(model, JsonObject2Model.convertValue(field.getType(), value.toString()));
		}
	}

	/**
	 * Checks int, long, short, char, byte, float, double and boolean in turn and parses to the
	 * boxed type; other types get the string back. A parse failure throws NumberFormatException,
	 * which parseModel catches.
	 */
	private static Object convertValue(Class<?> vClass, String svalue) throws IllegalArgumentException{
		if (Integer.TYPE != vClass && Integer.class != vClass) {
			if (Long.TYPE != vClass && Long.class != vClass) {
				if (Short.TYPE != vClass && Short.class != vClass) {
					if (Character.TYPE != vClass && Character.class != vClass) {
						if (Byte.TYPE != vClass && Byte.class != vClass) {
							if (Float.TYPE != vClass && Float.class != vClass) {
								if (Double.TYPE == vClass || Double.class == vClass) return Double.parseDouble(svalue);
								if (Boolean.TYPE == vClass || Boolean.class == vClass) return Boolean.valueOf(svalue);
								return svalue;
							}
							return Float.parseFloat(svalue);
						}
						return Byte.valueOf(svalue);
					}
					// Keeps only the first character, so "abc" gives 'a'; an empty string throws
					// StringIndexOutOfBoundsException.
					return svalue.charAt(0);
				}
				return Short.parseShort(svalue);
			}
			return Long.parseLong(svalue);
		}
		return Integer.parseInt(svalue);
	}

	private static boolean isBoxedType(Class<?> clazz) {
		return clazz.getName().equals(Boolean.class.getName()) 
				|| clazz.getName().equals(Byte.class.getName())
				|| clazz.getName().equals(Character.class.getName())
				|| clazz.getName().equals(Short.class.getName())
				|| clazz.getName().equals(Integer.class.getName())
				|| clazz.getName().equals(Long.class.getName())
				|| clazz.getName().equals(Float.class.getName())
				|| clazz.getName().equals(Double.class.getName());
	}
}
