package unnamed;

import com.alibaba.fastjson.JSON;

/**
 * Copies a bean into a new object of the given class through JSON.
 */
public class BeanConverter {
    public static <T> T convert(Object source, Class<T> type) {
        return JSON.parseObject(JSON.toJSONString(source), type);
    }
}
