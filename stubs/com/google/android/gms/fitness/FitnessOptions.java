// Stand-in for Google Fit's FitnessOptions (play-services-fitness, not served): the data types asked
// for, as a sign-in extension of the served play-services-base, with the scopes they need.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    private final Set<DataType> dataTypes;

    private FitnessOptions(Set<DataType> dataTypes) {
        this.dataTypes = dataTypes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        ArrayList<String> names = new ArrayList<>();
        for (DataType type : dataTypes) names.add(type.getName());
        bundle.putStringArrayList("dataTypes", names);
        return bundle;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        Set<String> uris = new LinkedHashSet<>();
        // Each type adds only its read scope, with duplicate URIs dropped; Google Fit's builder
        // also takes an access mode through addDataType(DataType, int), for write scopes, which
        // this stub lacks.
        for (DataType type : dataTypes) uris.add(type.getReadScope());
        List<Scope> scopes = new ArrayList<>();
        for (String uri : uris) scopes.add(new Scope(uri));
        return scopes;
    }

    public static final class Builder {
        private final Set<DataType> dataTypes = new LinkedHashSet<>();

        public Builder addDataType(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashSet<>(dataTypes));
        }
    }
}
