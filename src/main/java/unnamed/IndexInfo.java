/*
 * Value object describing a database index by name, uniqueness and column list, where generated
 * names compare loosely. Two indexes whose names both start with "index_" are equal whenever
 * uniqueness and columns match, whatever the rest of the name is; other names must match exactly.
 * hashCode uses one fixed constant for every "index_" name, so objects that are equal also hash
 * alike.
 */
package unnamed;

import java.util.List;

public final class IndexInfo
{
    public final String name;
    public final boolean unique;
    public final List columns;

    public IndexInfo(String name, boolean unique, List columns)
    {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
    }

    @Override
    public final boolean equals(Object o)
    {
        if(this != o)
        {
            boolean flag;
            if(o instanceof IndexInfo)
            {
                IndexInfo other = (IndexInfo)o;
                if(unique == other.unique && columns.equals(other.columns))
                {
                    if(name.startsWith("index_"))
                        flag = other.name.startsWith("index_");
                    else
                        flag = name.equals(other.name);
                } else
                {
                    flag = false;
                }
            } else
            {
                flag = false;
            }
            return flag;
        } else
        {
            return true;
        }
    }

    @Override
    public final int hashCode()
    {
        int hash;
        if(name.startsWith("index_"))
            hash = -1184239155;
        else
            hash = name.hashCode();
        // This is the usual 31-multiplier combination. For a name hash h, unique true and column
        // hash c, the result is (h*31+1)*31+c.
        return (hash * 31 + (unique ? 1 : 0)) * 31 + columns.hashCode();
    }

    @Override
    public final String toString()
    {
        String name = this.name;
        boolean unique = this.unique;
        String arrays = String.valueOf(columns);
        StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 52 + String.valueOf(arrays).length());
        sb.append("Index{name='").append(name).append("', unique=").append(unique).append(", columns=").append(arrays).append("}");
        return sb.toString();
    }
}
