#!/usr/bin/env bash
# Android step of the Maven build (Debian's aapt stands in for the Android build tools).
# Puts the classes of each AAR copied to target/aar into target/classes, where kotlinc, javac and
# the tests find them (Maven puts no AAR on a class path). Merges the example host game's manifest
# with the SDK's, links the SDK's res/ with the res/ of each AAR, and writes R.java for the SDK and
# every AAR package, the resource apk, and the test_config.properties that Robolectric reads from
# the test class path.
set -euo pipefail
base=$1
target=$base/target
out=$target/android
rdir=$target/generated-sources/r
config=$target/test-classes/com/android/tools
mkdir -p "$out" "$rdir" "$config" "$target/classes"

# The manifest merge the Android build would do: the host's manifest with the SDK's permissions
# and <application> children, ${applicationId} set to the host's package.
python3 - "$base/examples/host/AndroidManifest.xml" "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml" <<'PY'
import re, sys
host, sdk = (open(p).read() for p in sys.argv[1:3])
dest = sys.argv[3]
package = re.search(r'package="([^"]+)"', host).group(1)
perms = "".join(re.findall(r'\s*<uses-permission[^>]*/>', sdk))
app = re.search(r'<application[^>]*>(.*)</application>', sdk, re.S)
merged = host.replace("<application", perms.strip() + "\n    <application", 1) if perms else host
merged = merged.replace("</application>", (app.group(1).rstrip() + "\n    " if app else "") + "</application>", 1)
open(dest, "w").write(merged.replace("${applicationId}", package))
PY

for file in "$target"/aar/*.aar; do
    aar=${file%.aar}
    if [ ! -d "$aar" ]; then
        mkdir -p "$aar"
        (cd "$aar" && jar xf "$file")
        # Forms that aapt2 reads and this aapt does not: <id> tags, a format given again to an
        # android: attribute inside a declare-styleable, a fraction in a <dimen>. android:lStar
        # (API 31) becomes a local attribute of the same R field name.
        find "$aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
            -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        # The framework-res.apk that aapt links against predates API 31: drop the overrides for
        # 31 and later, which name framework resources it lacks.
        find "$aar/res" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -r {} + 2>/dev/null || true
        # Every id of the AAR declared up front, as aapt reads no @id before its @+id.
        if [ -d "$aar/res" ] && grep -q '^int id ' "$aar/R.txt"; then
            mkdir -p "$aar/res/values"
            { echo '<resources>'
              sed -n 's#^int id \([^ ]*\) .*#<item type="id" name="\1"/>#p' "$aar/R.txt"
              echo '</resources>'; } > "$aar/res/values/r-txt-ids.xml"
        fi
    fi
    if [ ! -e "$target/classes/.${aar##*/}" ]; then
        (cd "$target/classes" && jar xf "$aar/classes.jar")
        touch "$target/classes/.${aar##*/}"
    fi
done

res=(-S "$base/src/main/res")
packages=com.netflix.nfgsdk
for aar in "$target"/aar/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    if [ -s "$aar/R.txt" ]; then
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$out/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -J "$rdir" -F "$out/resources.ap_"

cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
PROPS
