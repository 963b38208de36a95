/*
 * Turns two parallel string lists into rows of the id_list_custom layout, one row per entry in
 * names, each showing the name and the number at the same index. Rows are recycled through a
 * ViewHolder kept in each row's tag.
 */
package norvenix.fakeidgenerator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class List_adapter extends BaseAdapter {
    Context context;
    ArrayList<String> names;
    ArrayList<String> numbers;

    public List_adapter(Context con, ArrayList<String> name,
            ArrayList<String> number) {
        context = con;
        names = name;
        numbers = number;
    }

    @Override
    public int getCount() {
        // The count comes from names alone, so numbers must be at least as long; a shorter numbers
        // list makes getView fail on the extra rows.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // Only the name is returned; the matching number is reachable only through the numbers
        // list.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View conView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // without adding the row. The holder caches both TextViews so recycled rows skip
        // findViewById.
        if (conView == null) {
            conView = inflater.inflate(R.layout.id_list_custom, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) conView.findViewById(R.id.name);
            holder.number = (TextView) conView.findViewById(R.id.number);
            conView.setTag(holder);
        } else
            holder = (ViewHolder) conView.getTag();

        holder.name.setText(names.get(position));
        holder.number.setText(numbers.get(position));
        return conView;
    }

    private class ViewHolder {
        TextView name, number;
    }

}
