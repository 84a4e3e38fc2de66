/*
 * A greenDAO where-condition over several columns: the base class binds the constructor's values
 * to the ? marks, and this class only writes the SQL text with the column names filled in.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 多列条件: template中的每个%s依次换成properties的列名, 每个?依次绑定values
 */
public class MulitPropertyCondition extends WhereCondition.AbstractCondition {
    public final Property[] properties;
    public final String template;

    public MulitPropertyCondition(Property[] properties, String template, Object[] values) {
        super(values);
        this.properties = properties;
        this.template = template;
    }

    @Override
    public void appendTo(StringBuilder builder, String tableAlias) {
        Object[] columns = new Object[properties.length];
        for (int i = 0; i < properties.length; i++) {
            // Each column is written with the query's table alias in front, so the text stays
            // correct when the query joins or aliases the table.
            columns[i] = SqlUtils.appendProperty(new StringBuilder(), tableAlias, properties[i]).toString();
        }
        // String.format fills the %s marks in order. Extra columns are ignored, too few throw
        // MissingFormatArgumentException, and a literal percent sign must be written %%.
        builder.append(String.format(template, columns));
    }
}
