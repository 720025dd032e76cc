/*
 * Keeps one shared multi-select state for groups: a selecting flag and a map of the selected
 * groups keyed by gid. Each change notifies the java.util.Observable observers. select and remove
 * pass the first group as the argument; clear, startSelect and stopSelect pass none. select and
 * toggle switch selection mode on before adding, and stopSelect switches it off and empties the
 * map.
 */
package com.galdetia.pocstar.small;

import com.ixlanex.slclient.Types;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;

public class SelectGroupHelper extends Observable {

    private static final SelectGroupHelper instance = new SelectGroupHelper();
    private static final Object mLock = new Object();
    private boolean selecting = false;
    /**
     * Keyed by gid, so selecting the same group twice keeps one entry, the later object.
     */
    private Map<Long,Types.Group> selectedGroup = new HashMap<>();

    private SelectGroupHelper(){}

    public static SelectGroupHelper get(){
        return instance;
    }

    public boolean select(Types.Group ...group){
        startSelect();
        // Null or empty input still enters selection mode and returns true, but notifies only
        // through startSelect.
        if(group==null||group.length<=0) return true;
        synchronized (mLock){
            for (Types.Group g:group) {
                selectedGroup.put(g.gid,g);
            }
        }
        setChanged();
        // Observers receive only the first group, even when several were added.
        notifyObservers(group[0]);
        return true;
    }

    public boolean remove(Types.Group ...group){
        // Unlike select, empty input returns false and does not touch selection mode.
        if(group==null||group.length<=0) return false;
        synchronized (mLock){
            for (Types.Group g:group) {
                selectedGroup.remove(g.gid);
            }
        }
        setChanged();
        notifyObservers(group[0]);
        return true;
    }

    public int getCount(){
        synchronized (mLock){
            return selectedGroup.size();
        }
    }

    public SelectGroupHelper clear(){
        // An already empty map returns without notifying.
        if(selectedGroup.size()<=0) return this;
        synchronized (mLock){
            selectedGroup.clear();
        }

        setChanged();
        notifyObservers();
        return this;
    }

    public long[] ids(){
        long[] ids;
        synchronized (mLock){
            // getCount locks mLock again; Java monitors are reentrant, so this nested lock is
            // allowed. The ids come out in HashMap iteration order, not selection order.
            int selectedCount = getCount();
            ids = new long[selectedCount];
            if(selectedCount>0){
                int i=0;
                Iterator<Long> iterator = selectedGroup.keySet().iterator();
                while (iterator.hasNext()){
                    ids[i] = iterator.next();
                    i++;
                }
            }
        }
        return ids;
    }

    public boolean isSelected(Types.Group g){
        if(g==null) return false;
        return selectedGroup.get(g.gid)!=null;
    }

    public SelectGroupHelper startSelect (){
        if(!selecting){
            selecting = true;
            setChanged();
            notifyObservers();
        }
        return this;
    }

    public SelectGroupHelper stopSelect (){
        if(selecting){
            selecting = false;
            // With groups selected, clear sends the notification; otherwise one is sent here, so
            // stopping notifies exactly once.
            if(getCount()>0){
                clear();
            }else {
                setChanged();
                notifyObservers();
            }
        }
        return this;
    }

    public boolean isSelecting(){
        return selecting;
    }

    public boolean toggle(Types.Group g){
        // Example: toggling an unselected group while not selecting notifies twice, once for
        // entering selection mode and once for the add.
        startSelect();
        if(isSelected(g)){
            return remove(g);
        }else {
            return select(g);
        }
    }

}
